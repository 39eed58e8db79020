package com.obvato.commissioningService.tracking.gforce;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Singleton that stores the force samples and marks as useful only the start, end and
 * intermediate peaks of each threshold violation; the other samples are dropped once they can no
 * longer be marked. getGForceViolations() then drains the useful ones.
 */
public class GForceManager {

    private static GForceManager instance = null;
    private ArrayList<GForceRegistration> registrations = new ArrayList<GForceRegistration>();
    /**
     * Only the write lock is used, so every access is mutually exclusive.
     */
    private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private final Lock writeLock = readWriteLock.writeLock();

    /**
     * A sample is violating when its value is at or beyond High or at or below Low. It stops
     * violating only when strictly between them.
     */
    private double thresholdAccelerationHigh = 20;
    private double thresholdAccelerationLow = -20;
    private double thresholdTurnHigh = 20;
    private double thresholdTurnLow = -20;
    private double thresholdFallHigh = 20;
    private double thresholdFallLow = -20;

    private boolean isViolatingAcceleration = false;
    private boolean isViolatingTurning = false;
    private boolean isViolatingFalling = false;
    /**
     * The running peak of the current violation on each axis. 0 means no peak yet, and the sign
     * gives the direction being tracked.
     */
    private double maxAcceleration = 0;
    private double maxTurning = 0;
    private double maxFalling = 0;
    /**
     * The last peak already marked as useful. When max differs from extreme, an unreported peak is
     * pending.
     */
    private double extremeAcceleration = 0;
    private double extremeTurning = 0;
    private double extremeFalling = 0;

    /**
     * Private constructor.
     */
    private GForceManager() {

    }

    /**
     * Gets the instance of the GForceManager.
     *
     * @return the instance
     */
    public static GForceManager getInstance() {
        // Lazy and unsynchronized, so concurrent first calls could create two instances.
        if (instance == null) {
            instance = new GForceManager();
        }
        return instance;
    }

    /**
     * @return the thresholdAccelerationHigh
     */
    public double getThresholdAccelerationHigh() {
        return thresholdAccelerationHigh;
    }

    /**
     * @param thresholdAccelerationHigh the thresholdAccelerationHigh to set
     */
    public void setThresholdAccelerationHigh(final double thresholdAccelerationHigh) {
        this.thresholdAccelerationHigh = thresholdAccelerationHigh;
    }

    /**
     * @return the thresholdAccelerationLow
     */
    public double getThresholdAccelerationLow() {
        return thresholdAccelerationLow;
    }

    /**
     * @param thresholdAccelerationLow the thresholdAccelerationLow to set
     */
    public void setThresholdAccelerationLow(final double thresholdAccelerationLow) {
        this.thresholdAccelerationLow = thresholdAccelerationLow;
    }

    /**
     * @return the thresholdTurnHigh
     */
    public double getThresholdTurnHigh() {
        return thresholdTurnHigh;
    }

    /**
     * @param thresholdTurnHigh the thresholdTurnHigh to set
     */
    public void setThresholdTurnHigh(final double thresholdTurnHigh) {
        this.thresholdTurnHigh = thresholdTurnHigh;
    }

    /**
     * @return the thresholdTurnLow
     */
    public double getThresholdTurnLow() {
        return thresholdTurnLow;
    }

    /**
     * @param thresholdTurnLow the thresholdTurnLow to set
     */
    public void setThresholdTurnLow(final double thresholdTurnLow) {
        this.thresholdTurnLow = thresholdTurnLow;
    }

    /**
     * @return the thresholdFallHigh
     */
    public double getThresholdFallHigh() {
        return thresholdFallHigh;
    }

    /**
     * @param thresholdFallHigh the thresholdFallHigh to set
     */
    public void setThresholdFallHigh(final double thresholdFallHigh) {
        this.thresholdFallHigh = thresholdFallHigh;
    }

    /**
     * @return the thresholdFallLow
     */
    public double getThresholdFallLow() {
        return thresholdFallLow;
    }

    /**
     * @param thresholdFallLow the thresholdFallLow to set
     */
    public void setThresholdFallLow(final double thresholdFallLow) {
        this.thresholdFallLow = thresholdFallLow;
    }

    /**
     * Every sample is appended. Samples marked useful are later removed by getGForceViolations();
     * a sample older than the newest two that was not marked useful is dropped here, except the
     * oldest one, which stays so that getGForceViolations (which always leaves one sample) still
     * drains the newest useful ones.
     */
    public void addRegistration(final double acceleration, final double turning, final double falling) {
        writeLock.lock();
        try {
            registrations.add(new GForceRegistration(acceleration, turning, falling, new Date()));
            analyzeMostRecentMeasurement();
            if (registrations.size() > 3 && !registrations.get(registrations.size() - 3).isUseful()) {
                registrations.remove(registrations.size() - 3);
            }
        } finally {
            writeLock.unlock();
        }
    }

    public ArrayList<GForceRegistration> getGForceViolations() {
        writeLock.lock();
        ArrayList<GForceRegistration> toReturn = new ArrayList<GForceRegistration>();

        try {
            Iterator<GForceRegistration> iter = registrations.iterator();
            // The size check means the last element can never be drained. It is kept as the
            // "previous" reference that analyzeMostRecentMeasurement may still mark.
            while (iter.hasNext() && registrations.size() > 1) {
                GForceRegistration gfr = iter.next();
                if (gfr.isUseful()) {
                    toReturn.add(gfr);
                    iter.remove();
                }
            }
        } finally {
            writeLock.unlock();
        }

        return toReturn;

    }

    /**
     * Called under the write lock right after an append, so the list is never empty here. The
     * marks always refer to the newest sample and the one before it.
     */
    private void analyzeMostRecentMeasurement() {
        GForceRegistration reg = registrations.get(registrations.size() - 1);
        boolean returnLastRegistration = false;
        boolean returnPreviousRegistration = false;
        // Check if there is actually a registration
        if (reg != null) {
            double acceleration = reg.getAcceleration();
            double turning = reg.getTurning();
            double falling = reg.getFalling();

            // Check if we should start tracking a new violation
            if (!isViolatingAcceleration
                    && (acceleration >= thresholdAccelerationHigh || acceleration <= getThresholdAccelerationLow())) {
                isViolatingAcceleration = true;
                // We need to add this registration
                returnLastRegistration = true;
            }
            if (!isViolatingTurning && (turning >= thresholdTurnHigh || turning <= thresholdTurnLow)) {
                isViolatingTurning = true;
                // We need to add this registration
                returnLastRegistration = true;
            }
            if (!isViolatingFalling && (falling >= thresholdFallHigh || falling <= thresholdFallLow)) {
                isViolatingFalling = true;
                // We need to add this registration
                returnLastRegistration = true;
            }

            // Check if we should stop tracking a violation
            if (isViolatingAcceleration && acceleration < thresholdAccelerationHigh && acceleration > thresholdAccelerationLow) {
                isViolatingAcceleration = false;
                // An unreported peak remains, so the sample before the end of the violation is
                // marked too.
                if (maxAcceleration != extremeAcceleration) {
                    // Add previous extreme, since we didn't add it before because it wasn't important
                    // (but we need it because we need to have the beginning and end all the peaks in between)
                    returnPreviousRegistration = true;
                }
                maxAcceleration = 0;
                extremeAcceleration = 0;
                // We need to add this registration
                returnLastRegistration = true;
            }
            if (isViolatingTurning && turning < thresholdTurnHigh && turning > thresholdTurnLow) {
                isViolatingTurning = false;
                if (maxTurning != extremeTurning) {
                    // Add previous extreme, since we didn't add it before because it wasn't important
                    // (but we need it because we need to have the beginning and end all the peaks in between)
                    returnPreviousRegistration = true;
                }
                maxTurning = 0;
                extremeTurning = 0;
                // We need to add this registration
                returnLastRegistration = true;
            }
            if (isViolatingFalling && falling < thresholdFallHigh && falling > thresholdFallLow) {
                isViolatingFalling = false;
                if (maxFalling != extremeFalling) {
                    // Add previous extreme, since we didn't add it before because it wasn't important
                    // (but we need it because we need to have the beginning and end all the peaks in between)
                    returnPreviousRegistration = true;
                }
                maxFalling = 0;
                extremeFalling = 0;
                // We need to add this registration
                returnLastRegistration = true;
            }

            // Peak tracking: while the value keeps growing in the peak's direction, the peak
            // follows it. The first step back marks the previous sample as the peak, and it is
            // reported only once. For example, 21, 25, 23 marks 25 when 23 arrives.
            if (isViolatingAcceleration) {
                if (maxAcceleration == 0) {
                    maxAcceleration = acceleration;
                } else if (maxAcceleration > 0) {
                    if (maxAcceleration <= acceleration) {
                        maxAcceleration = acceleration;
                    } else if (maxAcceleration != extremeAcceleration) {
                        // Add previous extreme, because we reached a new extreme
                        returnPreviousRegistration = true;
                        extremeAcceleration = maxAcceleration;
                    }
                } else if (maxAcceleration < 0) {
                    if (maxAcceleration >= acceleration) {
                        maxAcceleration = acceleration;
                    } else if (maxAcceleration != extremeAcceleration) {
                        // Add previous extreme, because we reached a new extreme
                        returnPreviousRegistration = true;
                        extremeAcceleration = maxAcceleration;

                    }
                }
            }

            if (isViolatingTurning) {
                if (maxTurning == 0) {
                    maxTurning = turning;
                } else if (maxTurning > 0) {
                    if (maxTurning <= turning) {
                        maxTurning = turning;
                    } else if (maxTurning != extremeTurning) {
                        // Add previous extreme, because we reached a new extreme
                        returnPreviousRegistration = true;
                        extremeTurning = maxTurning;
                    }
                } else if (maxTurning < 0) {
                    if (maxTurning >= turning) {
                        maxTurning = turning;
                    } else if (maxTurning != extremeTurning) {
                        // Add previous extreme, because we reached a new extreme
                        returnPreviousRegistration = true;
                        extremeTurning = maxTurning;

                    }
                }
            }

            if (isViolatingFalling) {
                if (maxFalling == 0) {
                    maxFalling = falling;
                } else if (maxFalling > 0) {
                    if (maxFalling <= falling) {
                        maxFalling = falling;
                    } else if (maxFalling != extremeFalling) {
                        // Add previous extreme, because we reached a new extreme
                        returnPreviousRegistration = true;
                        extremeFalling = maxFalling;
                    }
                } else if (maxFalling < 0) {
                    if (maxFalling >= falling) {
                        maxFalling = falling;
                    } else if (maxFalling != extremeFalling) {
                        // Add previous extreme, because we reached a new extreme
                        returnPreviousRegistration = true;
                        extremeFalling = maxFalling;
                    }
                }
            }

        }

        if (returnLastRegistration && registrations.size() > 0) {
            GForceRegistration r = registrations.get(registrations.size() - 1);
            if (r != null) {
                r.setUseful(true);
            }
        }

        // The previous sample may already have been drained. In that case a different, older
        // retained sample is marked instead.
        if (returnPreviousRegistration && registrations.size() > 1) {
            GForceRegistration r = registrations.get(registrations.size() - 2);
            if (r != null) {
                r.setUseful(true);
            }
        }
    }

}
