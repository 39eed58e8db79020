package com.obvato.commissioningService.tracking.gforce;

import java.util.Date;

/**
 * One force sample from the vehicle axes, stamped with the time it was recorded. GForceManager
 * sets useful when the sample begins, ends or peaks a threshold violation.
 */
public class GForceRegistration {

    private double acceleration;

    private double turning;

    private double falling;

    /**
     * Starts false and is changed only by the manager's analysis. It selects which samples
     * getGForceViolations() returns and removes.
     */
    private boolean useful = false;

    private Date date = null;

    GForceRegistration(final double acceleration, final double turning, final double falling, final Date date) {
        this.acceleration = acceleration;
        this.turning = turning;
        this.falling = falling;
        this.useful = false;
        this.date = date;
    }

    /**
     * @return the acceleration
     */
    public double getAcceleration() {
        return acceleration;
    }

    /**
     * @param acceleration the acceleration to set
     */
    public void setAcceleration(final double acceleration) {
        this.acceleration = acceleration;
    }

    /**
     * @return the turning
     */
    public double getTurning() {
        return turning;
    }

    /**
     * @param turning the turning to set
     */
    public void setTurning(final double turning) {
        this.turning = turning;
    }

    /**
     * @return the falling
     */
    public double getFalling() {
        return falling;
    }

    /**
     * @param falling the falling to set
     */
    public void setFalling(final double falling) {
        this.falling = falling;
    }

    /**
     * @return the useful
     */
    public boolean isUseful() {
        return useful;
    }

    /**
     * @param useful the useful to set
     */
    public void setUseful(final boolean useful) {
        this.useful = useful;
    }

    /**
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(final Date date) {
        this.date = date;
    }

}
