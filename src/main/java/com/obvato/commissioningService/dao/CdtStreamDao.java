package com.obvato.commissioningService.dao;

import com.obvato.commissioningServiceLib.entity.streams.CdtStream;

import java.util.List;

/**
 * Stream DAO.
 */
public interface CdtStreamDao {

    /**
     * Insert stream
     *
     * @param stream stream
     */
    void insert(CdtStream stream);

    /**
     * Get part of stream data
     *
     * @param id     of stream
     * @param offset offset
     * @param length length of part
     * @return byte[] part of data
     */
    byte[] selectPartialStreamData(long id, int offset, int length);

    /**
     * Get stream data
     *
     * @param id of stream
     * @return byte[] data
     */
    byte[] selectStreamData(long id);

    /**
     * Get stream
     *
     * @param id of stream
     * @return CdtStream data
     */
    CdtStream selectStream(long id);

    /**
     * Update stream
     *
     * @param stream stream to update
     */
    void update(CdtStream stream);

    /**
     * Append current part data to 'normal' data
     *
     * @param id long
     */
    void appendCurrentPartToData(long id);

    /**
     * Get current part data
     *
     * @param id long
     * @return byte[] part data
     */
    byte[] selectCurrentPartData(long id);

    /**
     * Remove certain stream
     *
     * @param id long
     */
    void removeStream(long id);

    /**
     * Append data to current part of a stream
     * @param id long
     * @param data byte[]
     * @param offset int
     */
    void appendDataToCurrentPart(long id, byte[] data, int offset);

    /**
     * Select all pending streams
     * @return List of CdtStream, or null if list is empty
     */
    List<CdtStream> selectPendingStreams();
}
