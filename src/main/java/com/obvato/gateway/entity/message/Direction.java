package com.obvato.gateway.entity.message;

/**
 * Direction of a message.
 */
public enum Direction {

    CLIENT_TO_SERVER,
    SERVER_TO_CLIENT

}
