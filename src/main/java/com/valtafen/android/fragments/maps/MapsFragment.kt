package com.valtafen.android.fragments.maps

/**
 * Removes the leading and trailing spaces of a string.
 * Returns an empty string if anything goes wrong.
 *
 * Incoming:  "    1.6km WNW     "
 * Returning: "1.6km WNW"
 *
 * Incoming:  ""
 * Returning: ""
 *
 */

fun String.trimBothEnds(): String {
  var returnString = ""
  try {


    // Remove beginning spaces.
    var startctr: Int = 0
    // Only the space character is trimmed, not tabs or newlines.
    while( startctr < this.length) {
      if (this[startctr] == ' ') {
        startctr++

      }
      else {
        break
      }
    }

    // remove the end spaces
    var endCtr: Int = this.length - 1
    while( endCtr >= 0) {
      if (this[endCtr] == ' ') {
        endCtr--

      }
      else {
        break
      }
    }
    // This makes the last kept index an exclusive end for substring. For "   ", startctr is 3 and
    // endCtr becomes 0, so substring throws and the catch returns "".
    endCtr++

    returnString = this.substring(startctr, endCtr)


  }
  catch (e: Exception) {
    return returnString
  }
  return returnString

}
