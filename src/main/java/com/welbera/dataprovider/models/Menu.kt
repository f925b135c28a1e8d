/*
 * Contract that exposes a read-only integer id and a string title.
 */
package com.welbera.dataprovider.models

interface Menu {
  val id: Int
  val title: String
}
