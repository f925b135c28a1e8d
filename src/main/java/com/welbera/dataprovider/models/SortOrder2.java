package com.welbera.dataprovider.models;

/**
 * Defines a sort order for collections.
 */
public enum SortOrder2 {
  /**
   * Default order.
   */
  DEFAULT,

  /**
   * From A to Z.
   */
  A_TO_Z,

  /**
   * From Z to A.
   */
  Z_TO_A,

  /**
   * By date added.
   */
  DATE_ADDED
}
