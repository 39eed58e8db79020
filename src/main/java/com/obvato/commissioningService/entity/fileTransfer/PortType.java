/*
 * Selects FileTransferStart's byte layout; CDT shifts each field offset by one.
 */
package com.obvato.commissioningService.entity.fileTransfer;

public enum PortType {

  FMI, CDT;
}
