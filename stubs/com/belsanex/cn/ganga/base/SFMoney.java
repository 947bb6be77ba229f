// Stand-in for the aggregator SDK (host program): an amount of money, kept in fen.
package com.belsanex.cn.ganga.base;

import java.math.BigDecimal;

public final class SFMoney {

	private final BigDecimal fen;

	private SFMoney(BigDecimal fen) {
		this.fen = fen;
	}

	public static SFMoney createFromRMBFen(BigDecimal fen) {
		return new SFMoney(fen);
	}

	public SFMoney multiply(BigDecimal factor) {
		return new SFMoney(fen.multiply(factor));
	}

	public BigDecimal valueOfRMBYuan() {
		return fen.divide(BigDecimal.valueOf(100));
	}
}
