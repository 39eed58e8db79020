/*
 * Specializes CurrencyUnitDto so its translation type reads REIMBURSEMENT_CURRENCY.
 */
package com.obvato.transport.reimbursement;

import com.obvato.transport.config.CurrencyUnitDto;

public class ReimbursementCurrencyDto extends CurrencyUnitDto {

	@Override
	public String getTranslationType() {
		return "REIMBURSEMENT_CURRENCY";
	}
}
