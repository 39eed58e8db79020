/*
 * Deprecated interface for handing raw byte data to a processor.
 */
package com.obvato.commissioningService.manager;

import java.io.IOException;

@Deprecated
public interface FmiActionManager {
	
	public void processData(final byte[] data)  throws IOException;
	
}
