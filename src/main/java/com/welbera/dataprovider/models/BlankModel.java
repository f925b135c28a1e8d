/*
 * Final class with no fields and no methods beyond the implicit constructor.
 */
package com.welbera.dataprovider.models;

public final class BlankModel {}
