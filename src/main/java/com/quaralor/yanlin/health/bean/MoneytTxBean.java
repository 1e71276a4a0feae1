package com.quaralor.yanlin.health.bean;

/**
 * Gson model of a page of withdrawals (api/member.account/cash_list), as MoneyTxFragment reads it:
 * the same shape as MoneyTypeBean.Txmx.
 */
public class MoneytTxBean extends MoneyTypeBean.Txmx {
}
