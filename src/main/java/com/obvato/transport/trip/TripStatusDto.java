/*
 * Lists the four status values a TripRequestDto can carry.
 */
package com.obvato.transport.trip;

public enum TripStatusDto {

    NEW, INACTIVE, ACTIVE, DONE
}
