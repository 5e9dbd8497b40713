/*
 * Holds one hourly data point, with its temperature both as text and as an integer.
 */
package com.valtafen.android.fragments.home

data class HourlyGraphInfo(
  var day: String,
  var iconResourceId: Int,
  var time: String,
  var temperature: String,
  var temperatureInt: Int,
  var graphTemperature: String
)
