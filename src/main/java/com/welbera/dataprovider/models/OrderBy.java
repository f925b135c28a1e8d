package com.welbera.dataprovider.models;

/**
 * Defines a sort order for collections.
 */
public enum OrderBy {
  /**
   * Default order.
   */
  DEFAULT,

  /**
   * From the latest to the oldest.
   */
  LATEST,

  /**
   * From A to Z.
   */
  A_TO_Z,

  /**
   * From Z to A.
   */
  Z_TO_A
}
