package com.garmin.android.fleet.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

/**
 * This is the Base Provider class that is used as the base
 * for all Providers made available for the Fleet APIs.
 * 
 */
public abstract class BaseProvider<T extends BaseProvider<T>> implements ServiceConnection {

	private final static String TAG = "fleet.api.base";
	
	/* We care about when Binder dies, this is the secondary death recipient. */
	private final class DeathMonitor implements IBinder.DeathRecipient {
		@Override
		public void binderDied() {
			postReBindRunner();
		}
	}
	
	/**
	 * Upper bound checkWaitService waits for the service before throwing NotConnectedException.
	 */
	private static final int BINDER_TIMEOUT_MS = 2000;
	
	private boolean isBound = false;
	/* True from a bind call until unbindService; a rebind runner clears isBound but not this. */
	private boolean isRegistered = false;
	private boolean isConnected = false;
	private boolean isReady = false;
	private IConnectionListener<T> listener = null; 
	protected static final int SLEEP_TIME_IN_MILLIS = 100;
	protected static final int SLEEP_TIME_SERVICE_NA = 1000;
	private IBinder serviceBinder = null;
	/**
	 * Links to each connected binder so its death starts a rebind attempt through
	 * postReBindRunner.
	 */
	private BaseProvider<T>.DeathMonitor deathMonitor = new DeathMonitor();
	private Context context = null;
	private boolean serviceNeeded = false;
	private HandlerThread handlerThread = null;
	private Handler handler = null;
	
	protected BaseProvider() {
		// Each provider owns a thread for the rebind and readiness runners; nothing shown stops
		// it, so it lives as long as the process.
		handlerThread = new HandlerThread("Base Provider Handler");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}

	/**
	 * Bind to the service using the context passed in.
	 * @param context A previously instantiated context (via getApplicationContext)
	 * @param listener The listener notified about connection changes
	 * @throws AlreadyBoundException If the specified provider is already bound.
	 * @throws ServiceNotAvailableException If the service for binding is not currently available.
	 * @throws SecurityException If the hosting Activity is not allowed to bind.
	 */
	public synchronized void bindService(final Context context, final IConnectionListener<T> listener)
			throws AlreadyBoundException, ServiceNotAvailableException, SecurityException {
		
		// Set before the bound check so even a repeated call marks the service as wanted for the
		// rebind runner.
		serviceNeeded = true;
		this.context = context;
		if (isBound) {
			throw new AlreadyBoundException();
		}
		this.listener = listener;
		try {
			// Explicitly set the package name to query
			final Intent myBindIntent = new Intent(getBindServiceAction());
			// Restricting the intent to one package stops another app's service from answering the
			// action.
			myBindIntent.setPackage(getServicePackageName());
			// Attempt to bind
			isBound = context.bindService(myBindIntent, this, Context.BIND_AUTO_CREATE);
			isRegistered = true;
		} catch (SecurityException e) {
			// Need to unbind if we have a security exception
			context.unbindService(this);
			throw e;
		} catch (IllegalArgumentException e) {
			// Translate to a SecurityException
			Log.v(TAG, "bindService(): Failed to BIND. IllegalArgumentException", e);
			// Callers see one exception type for a rejected bind.
			throw new SecurityException("IllegalArgumentException: " + e.getMessage());
		}
		if (isBound) {
			return;
		} else {
			// The listener is kept, so a later rebind attempt made by binderDeath still tells it.
			throw new ServiceNotAvailableException();
		}
	}
	
	/**
	 * Gets the Context for use in sub-classes.
	 * @return The Context for this BaseProvider.
	 */
	protected Context getContext() {
	    return this.context;
	}
	
	/**
	 * Gets the Application Package name (process name), or "unknown" without a context.
	 * @return The package name of the Application.
	 */
	protected String getApplicationPackageName() {
	    String appPackageName = "unknown";
        if (context != null) {
            // The process name, which normally equals the package name.
            appPackageName = context.getApplicationContext().getApplicationInfo().processName;
        }
	    return appPackageName;
	}

	/**
	 * Gets an indicator if the service for the provider is ready if connected.
	 * @return True, otherwise False
	 * @throws RemoteException If a remote exception occurs
	 */
	public boolean isServiceReady() throws RemoteException {
	    synchronized (this) {
	        return isServiceReady_Locked();
	    }
	}
	
	/**
	 * Gets an indicator if the service for the provider is ready if connected (must be synchronized elsewhere).
	 * @return True, otherwise False
	 * @throws RemoteException If a remote exception occurs
	 */
	private boolean isServiceReady_Locked() throws RemoteException {
        // Readiness is cached once true and reset only on disconnect or unbind, so
        // checkServiceReady is not called again after success.
        if (serviceNeeded && this.isConnected && this.isReady == false) {
        	this.isReady = checkServiceReady();
        }
        return this.isReady;
	}
	
	/**
	 * Deferred checking for waiting for the service.
	 * This method will wait (and check for service ready) for up to 
	 * BINDER_TIMEOUT_MS mSec before timing out and/or giving up.
	 * @throws RemoteException If a remote exception occurs
	 * @throws NotConnectedException If a the service isn't connected (either timed-out or unbound).
	 */
	protected void checkWaitService() throws RemoteException {
		// Example: with BINDER_TIMEOUT_MS 2000 and SLEEP_TIME_IN_MILLIS 100, the loop checks about
		// 20 times before giving up.
		long cutoff = System.currentTimeMillis() + BINDER_TIMEOUT_MS;
		boolean startReBindRunner = true;
		
		/* Loop while the service isn't ready and we haven't timed out */ 
		while (true) {
		    synchronized (this) {
		        
		        // Unbinding while waiting ends the wait at once.
		        if (serviceNeeded != true) {
		            throw new NotConnectedException();
		        }
		        
		        if (this.isConnected && this.isServiceReady_Locked()) {
		            break;
		        }
		        
		        if (System.currentTimeMillis() > cutoff) {
		            throw new NotConnectedException();
		        }
		        
		        if (startReBindRunner) {
		            // Either we need Service or it has disconnected, will start rebind runner.
		            postReBindRunner();
		            // Only the first pass posts a rebind runner, so repeated checks do not queue
		            // more of them.
		            startReBindRunner = false; // We only need one rebind runner at a time
		        }
		    }
            // Sleeps outside the lock so binder callbacks can update state meanwhile.
            try {
                Thread.sleep(SLEEP_TIME_IN_MILLIS);
            } catch (InterruptedException e) {
                // Do nothing on sleep interrupted
            }
		}
	}
	
	/**
	 * Unbind the service from the context passed in.
	 * @param context The Activity or Application to unbind from
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void unbindService(final Context context) {
		// The listener is captured under the lock and called after it is released, so a callback
		// that re-enters this provider cannot deadlock.
		IConnectionListener<T> tmpListener = null;
		synchronized (this) {
			isReady = false;
		    // Clearing this first makes a pending rebind runner or readiness poll stop on its next
		    // check.
		    serviceNeeded = false;
			if (isConnected) {
				isConnected = false;
				disconnectServiceInterface();
				if (serviceBinder != null) {
					// Unlinked so the death of an unbound binder does not start a rebind.
					serviceBinder.unlinkToDeath(deathMonitor, 0);
				}
				serviceBinder = null;
				tmpListener = listener;
			}
			if (isBound || isRegistered) {
				isBound = false;
				isRegistered = false;
				context.unbindService(this);
			}
			this.listener = null;
		}
		if (tmpListener != null) {
			((IConnectionListener) tmpListener).onServiceDisconnected(this);
		}
	}
	
	/**
	 * Information Interface for this Provider to connect to its Service.
	 * @return The String to use for binding 
	 */
	protected abstract String getBindServiceAction();
	
	/**
	 * Information Interface for this Provider to get Service package name.
	 * @return The Service's package name 
	 */
	protected abstract String getServicePackageName();
	
	// Information Interfaces for this Provider to stream-line lifecycle.
	protected abstract boolean checkServiceReady() throws RemoteException;
	protected abstract void connectServiceInterface(IBinder service);
	protected abstract void disconnectServiceInterface();

	/**
	 * Call back method when the service has been connected.
	 * @param className The Class name for the connected Service
	 * @param service The Service Binder
	 */
	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {		
		synchronized (this) {
			// Interface setup and death linking happen under the lock so checkWaitService never
			// sees a connected state with a half-set binder.
			isConnected = true;
			serviceBinder = service;
			connectServiceInterface(serviceBinder);
			try {
				service.linkToDeath(deathMonitor, 0);
			} catch (RemoteException e) {
				// Do nothing, this is an edge case typically meaning the service has gone away
				Log.e(TAG, "Could not link to binder death");
			}
		}
		
		// Start polling to send off notification when ready, OK to do this outside of synchronization
		postOnServiceConnectedNotify();
	}

	/**
	 * Call back method when the service has been disconnected.
	 * @param className The Class name for the disconnected Service
	 */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void onServiceDisconnected(ComponentName className) {		
		IConnectionListener<T> tmpListener = null;
		synchronized (this) {
			// The service is still wanted here, so checkWaitService will start a rebind; only
			// unbindService clears serviceNeeded.
			isReady = false;
			isConnected = false;
			disconnectServiceInterface();
			serviceBinder = null;
			tmpListener = listener;
		}
		if (tmpListener != null) {
			((IConnectionListener) tmpListener).onServiceDisconnected(this);
		}
	}
	
	// Runner that keeps trying to re-bind while the service is needed and not bound
	private void binderDeath() {
	    
	    // Wait before trying to re-bind
	    try {
	        Thread.sleep(SLEEP_TIME_SERVICE_NA);
	    } catch (InterruptedException e) {
	        Log.e(TAG, "Sleep interrupted before rebind attempt");
	    }
	    
        // Retries every SLEEP_TIME_SERVICE_NA ms until bound or no longer needed; a
        // SecurityException ends the attempts for good.
        while (true) {
            synchronized (this) {
                /* Check for new binder or if we no longer need it */
                if (serviceNeeded != true || isBound == true) {
                    return;
                }
                
                try {
                    // The calling thread already holds the lock, and bindService's own
                    // synchronized entry re-enters it.
                    this.bindService(this.context, this.listener);
                } catch (ServiceNotAvailableException e) {
                    // Not available, sleep and try again
                    Log.i(TAG, "Service not available. Waiting...");
                } catch (AlreadyBoundException e) {
                    // Should never happen, we'll take this as good
                    Log.e(TAG, "Already bound when waiting to rebind");
                    // Treated as bound so the loop stops.
                    this.isBound = true;
                    return;
                } catch (SecurityException e) {
                	Log.v(TAG, "Security Exception while trying to rebind: " + e);
                	return;
                }
            }
            
            try {
                Thread.sleep(SLEEP_TIME_SERVICE_NA);
            } catch (InterruptedException e) {
                Log.e(TAG, "Sleep interrupted on rebind attempt");
            }
        }
	}
	
	// Post a runner to re-bind.
	private void postReBindRunner() {
	    
	    synchronized (this) {
	        // Marks the provider unbound first so binderDeath runs its loop instead of returning
	        // at once.
	        this.isBound = false;
	        handler.post(new Runnable() {
	            @Override
	            public void run() {
	                binderDeath();
	            }
	        });
	    }
	}
	
	// Waits for the service to be ready to send off the notification.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void postOnServiceConnectedNotify() {
	    
	    IConnectionListener<T> tmpListener = null;
	    
		// Re-post on the handler thread in case the service takes a while to be ready
		synchronized (this) {
		    
	          // Stops polling once unbind has been called.
	          if (serviceNeeded == false) {
	              return;
	          }
		    
	          try {
	              if (isServiceReady_Locked() == false) {
	                  // Polls readiness once per SLEEP_TIME_SERVICE_NA ms on the handler thread
	                  // rather than blocking the binder callback.
	                  handler.postDelayed(new Runnable() {
	                      @Override
	                      public void run() {
	                          postOnServiceConnectedNotify();
	                      } }, SLEEP_TIME_SERVICE_NA);
	                  return;      
	              };
	          } catch (RemoteException e) {
	              // Not a typical use case. Service will be assumed gone, exit.
	              return;
	          }
	          tmpListener = this.listener;
		}
	
		// These fields are read outside the lock; unbind can still happen before the posted
		// callback runs.
		if (serviceNeeded && isReady && tmpListener != null) {
			final IConnectionListener<T> connectionListener = tmpListener;
			final BaseProvider<T> provider = this;
			// The listener's onServiceConnected always runs on the main thread.
			new Handler(Looper.getMainLooper()).post(
				new Runnable() {
					@Override
					public void run() {
						((IConnectionListener) connectionListener).onServiceConnected(provider);
					}
				});
		}
	}
}
