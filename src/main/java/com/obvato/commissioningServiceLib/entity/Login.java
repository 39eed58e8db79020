/*
 * Keeps the state of the local login session: the user's id and name, the PersonIdType method
 * used, a timestamp and whether the session is logged in. Equality and hash cover all five fields.
 */
package com.obvato.commissioningServiceLib.entity;

import com.obvato.commissioningServiceLib.entity.operator.PersonIdType;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Details of the local login session.
 */
public class Login implements Serializable {
    private Long userId;
    private String userName;
    private PersonIdType loginMethod;
    private Date timestamp;
    /**
     * Primitive boolean, so a new Login reads as logged out until setIsLoggedIn(true) is called.
     */
    private boolean isLoggedIn;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public PersonIdType getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(PersonIdType loginMethod) {
        this.loginMethod = loginMethod;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    /**
     * Setting false leaves userId, userName, loginMethod and timestamp as they were last set.
     */
    public void setIsLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Login that = (Login) o;
        return Objects.equals(userId, that.userId)
                && Objects.equals(userName, that.userName)
                && Objects.equals(loginMethod, that.loginMethod)
                && Objects.equals(timestamp, that.timestamp)
                && isLoggedIn == that.isLoggedIn;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, userName, loginMethod, timestamp, isLoggedIn);
    }
}
