package com.obvato.assetManager.search;

/**
 * Whether an Asset Search match is an Asset or a Tag.
 */
public enum AssetSearchMatchType {
  /**
   * The match carries asset fields for this kind of result.
   */
  ASSET,
  /**
   * The match carries tag fields for this kind of result.
   */
  TAG
}
