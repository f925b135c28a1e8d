/*
 * Final class that declares no state and only has the implicit constructor.
 */
package com.welbera.dataprovider.models;

public final class EmptyModel {}
