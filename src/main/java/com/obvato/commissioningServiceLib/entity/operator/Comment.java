/*
 * Describes a comment that can be picked, with its description, the date it was last selected, a
 * coordinate and a start and stop date. The one-argument constructor sets only description; the
 * rest start null and are set through setters. All six fields take part in equals and hashCode.
 */
package com.obvato.commissioningServiceLib.entity.operator;

import com.obvato.commissioningServiceLib.entity.Coordinate;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Comment (code) that can be chosen with a registration.
 */
public class Comment implements Serializable {
    private Long id;
    private String description;
    /**
     * Part of equality, so recording a new selection time makes the comment unequal to an earlier
     * copy and changes its hash; a comment held in a HashSet or as a HashMap key is then no longer
     * found.
     */
    private Date lastSelected;
    /**
     * Compared through Coordinate's own equals via Objects.equals.
     */
    private Coordinate coordinate;
    private Date startDate;
    private Date stopDate;

    public Comment() {
    }

    /**
     * Leaves id, dates and coordinate null, so the result equals another comment only when that
     * one has the same description and the same nulls.
     */
    public Comment(String description) {
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(Date lastSelected) {
        this.lastSelected = lastSelected;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStopDate() {
        return stopDate;
    }

    public void setStopDate(Date stopDate) {
        this.stopDate = stopDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass makes instances of subclasses unequal to a Comment.
        if (o == null || getClass() != o.getClass()) return false;
        Comment that = (Comment) o;
        return Objects.equals(id, that.id)
                && Objects.equals(description, that.description)
                && Objects.equals(lastSelected, that.lastSelected)
                && Objects.equals(coordinate, that.coordinate)
                && Objects.equals(startDate, that.startDate)
                && Objects.equals(stopDate, that.stopDate);
    }

    @Override
    public int hashCode() {
        // Same six fields as equals; with all of them null the hash is 31 to the sixth power,
        // 887503681.
        return Objects.hash(id, description, lastSelected, coordinate, startDate, stopDate);
    }
}
