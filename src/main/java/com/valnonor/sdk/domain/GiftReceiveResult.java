package com.valnonor.sdk.domain;

/**
 * 领取礼包：c 为礼包码
 */
public class GiftReceiveResult extends ABCResult {
}
