/*
 * Formats weather values for display using the unit choices in SavedSettings, with source figures
 * read as Fahrenheit and mph strings; tempType picks Fahrenheit or Celsius and windType picks mph,
 * m/s or kph. Single values go through printTemperature and printWinds. translateForecastText
 * rewrites whole forecast sentences word by word, running the Celsius pass before the wind pass.
 * The other helpers shorten rain chances and hour labels, turn storm bearings into compass words,
 * and reformat zulu timestamps into local clock times. The object keeps no state, so its calls
 * need no order.
 */
package com.valtafen.android.supportutils

import com.valtafen.android.fragments.settings.modelsadaptors.SavedSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

object UnitsSupportUtils {

    fun printTemperature(
        settings: SavedSettings,
        includeDescriptor: Boolean,
        includeDegree: Boolean,
        fahrenheit: String
    ): String {
        var text: String = fahrenheit

        // Only "F" returns the input as is, even if it is not a number; every other tempType goes
        // down the Celsius path.
        if (settings.tempType == "F") {
            if (includeDegree) text += "°"
            if (includeDescriptor) text += "F"
            return text
        }

        // A string that fails to parse comes back empty, so the caller gets "" with no degree sign
        // or unit. Example: "50" becomes (50-32)*5/9 = 10, shown as "10°C".
        text = fahrenheitToCelsius(text)
        if (text != "") {
            if (includeDegree) text += "°"
            if (includeDescriptor) text += "C"
            return text
        }

        return ""
    }

    fun printWinds(settings: SavedSettings, includeDescriptor: Boolean, mph: String): String {
        var text: String = mph

        // The check ignores case, so "CALM" or "calm" both return "Calm" before any number
        // parsing.
        if (text.lowercase() == "calm") {
            return "Calm"
        }

        // No space goes before the unit, unlike the forecast translators. Example: "22" gives
        // 22/2.237 = 9.83, shown as "10m/s", or 22*1.609 = 35.4, shown as "35kph". The value must
        // be an integer string, since Integer.parseInt throws NumberFormatException on anything
        // else. An unknown windType returns "".
        when (settings.windType) {
            "MPS" -> {
                text = mphToMps(text)
                if (includeDescriptor) text += "m/s"
            }
            "KPH" -> {
                text = mphToKph(text)
                if (includeDescriptor) text += "kph"
            }
            "MPH" -> {
                if (includeDescriptor) text += "mph"
            }
            else -> return ""
        }

        return text
    }

    fun invertStormDirection(dirTo: Int): String {
        // For input from 0 to 359 the result stays in 0 to 359. For example, 90 gives -90, which
        // wraps to 270, and 200 gives 20.
        val reverse: Int = dirTo - 180
        return (if (reverse < 0) reverse + 360 else reverse).toString()
    }

    fun printStormDirection(dirFrom: String): String {
        try {
            // Each 45-degree sector is named for the compass point opposite the bearing, so 90
            // returns "West" and 180 returns "North". Bearings of 22 or less, 337 or more,
            // negatives and values above 360 all fall through to "South". Text that is not an
            // integer returns "East".
            val direction = Integer.parseInt(dirFrom)
            if (direction > 22 && direction < 67) return "Southwest"
            if (direction >= 67 && direction < 112) return "West"
            if (direction >= 112 && direction < 157) return "Northwest"
            if (direction >= 157 && direction < 202) return "North"
            if (direction >= 202 && direction < 247) return "Northeast"
            if (direction >= 247 && direction < 292) return "East"
            if (direction >= 292 && direction < 337) return "Southeast"
            return "South"
        } catch (error: Exception) {
            return "East"
        }
    }

    private fun fahrenheitToCelsius(fahrenheit: String): String {
        try {
            val fahrenheitTemp: Int = Integer.parseInt(fahrenheit)
            // roundToInt rounds halves up. Example: 98 gives 66*5/9 = 36.67, which rounds to "37";
            // -40 stays "-40".
            return ((fahrenheitTemp - 32) * (5.0 / 9.0)).roundToInt().toString()
        } catch (error: Exception) {
            //unable to parse temperature string
            return ""
        }
    }

    private fun mphToKph(milesPerHour: String): String {
        // Example: 10 mph gives 16.09, which rounds to "16". The input must be an integer string,
        // or parseInt throws.
        return (Integer.parseInt(milesPerHour) * 1.609).roundToInt().toString()
    }

    private fun mphToMps(milesPerHour: String): String {
        // Example: 10 mph gives 4.47, which rounds to "4".
        return (Integer.parseInt(milesPerHour) / 2.237).roundToInt().toString()
    }

    fun mpsToMph(mps: Double): String {
        // Example: 10 m/s gives 22.37, which rounds to "22"; mpsToKph turns the same 10 into "36".
        return (mps * 2.237).roundToInt().toString()
    }

    fun mpsToKph(mps: Double): String {
        return (mps * 3.6).roundToInt().toString()
    }

    /**
     * Chances of precipitation oftentimes have awkward values such as 22%. This function
     * maps values from 10 up to 100 to the next multiple of ten above them and returns an
     * empty string for anything below 10 or above 100.
     */
    fun limitPopsRange(pops: String): String {
        // Worked values: 10 gives "20%", 20 gives "30%", 22 gives "30%", 95 and 100 give "100%",
        // and 101 gives "". A string that is not an integer makes parseInt throw.
        val convertedPops: Int = Integer.parseInt(pops)
        if (convertedPops < 10) {
            return ""
        }

        if (convertedPops < 20) {
            return "20%"
        }

        if (convertedPops < 30) {
            return "30%"
        }

        if (convertedPops < 40) {
            return "40%"
        }

        if (convertedPops < 50) {
            return "50%"
        }

        if (convertedPops < 60) {
            return "60%"
        }

        if (convertedPops < 70) {
            return "70%"
        }

        if (convertedPops < 80) {
            return "80%"
        }

        if (convertedPops < 90) {
            return "90%"
        }

        if (convertedPops <= 100) {
            return "100%"
        }

        return ""
    }

    fun limitHourTimeFormat(fullHour: String): String {
        // Only exact on-the-hour strings in lower case match. Any minutes other than :00,
        // upper-case AM/PM or a space before the suffix return "".
        when (fullHour) {
            "1:00am" -> return "1a"
            "2:00am" -> return "2a"
            "3:00am" -> return "3a"
            "4:00am" -> return "4a"
            "5:00am" -> return "5a"
            "6:00am" -> return "6a"
            "7:00am" -> return "7a"
            "8:00am" -> return "8a"
            "9:00am" -> return "9a"
            "10:00am" -> return "10a"
            "11:00am" -> return "11a"
            "12:00am" -> return "12a"
            "1:00pm" -> return "1p"
            "2:00pm" -> return "2p"
            "3:00pm" -> return "3p"
            "4:00pm" -> return "4p"
            "5:00pm" -> return "5p"
            "6:00pm" -> return "6p"
            "7:00pm" -> return "7p"
            "8:00pm" -> return "8p"
            "9:00pm" -> return "9p"
            "10:00pm" -> return "10p"
            "11:00pm" -> return "11p"
            "12:00pm" -> return "12p"
            else -> return ""
        }
    }

    fun getDayFromRCDate(date: String): String {
        // Any input longer than six characters gives its first three characters; a shorter one
        // gives "".
        if (date.length > 6) {
            return date.substring(0, 3)
        } else {
            return ""
        }
    }

    fun getTropicalTime(dateString: String, includeDay: Boolean): String {
        // Every "Z" becomes "GMT" so that the pattern's z field can read the zone. The parsed zone
        // then fixes the instant, and the output is formatted in the device's default zone. An
        // unparsable string makes parse throw ParseException, which is not caught here.
        val fullZuluString: String = dateString.replace("Z", "GMT")
        val zoneSDF = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault())
        zoneSDF.timeZone = TimeZone.getDefault()
        val date: Date? = zoneSDF.parse(fullZuluString)
        var updateDate: String = ""

        // Output uses US AM/PM text, as in "3:05PM", or with the day as "Mon 3:05PM".
        var timeSDF = SimpleDateFormat("h:mma", Locale.US)
        if (includeDay)
            timeSDF = SimpleDateFormat("E h:mma", Locale.US)

        date?.let {
            updateDate = timeSDF.format(date)
        }

        return updateDate
    }

    fun getRadarTime(dateString: String): String {
        // Same parsing as getTropicalTime with includeDay false: zulu text in, local "h:mma" time
        // out.
        val fullZuluString: String = dateString.replace("Z", "GMT")
        val zoneSDF = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault())
        zoneSDF.timeZone = TimeZone.getDefault()
        val date: Date? = zoneSDF.parse(fullZuluString)
        var updateDate: String = ""

        val timeSDF = SimpleDateFormat("h:mma", Locale.US)

        date?.let {
            updateDate = timeSDF.format(date)
        }

        return updateDate
    }

    fun translateForecastText(settings: SavedSettings, text: String): String {
        var forecast: String = text

        // A tempType other than "F" or "C" leaves the whole text unchanged, winds included. A
        // windType of "MPH" or any unknown value leaves the winds alone.
        when (settings.tempType) {
            "F" -> {
                when (settings.windType) {
                    "MPS" -> {
                        forecast = translateWindsToMps(forecast)
                    }

                    "KPH" -> {
                        forecast = translateWindsToKph(forecast)
                    }
                }
            }

            "C" -> {
                // Temperatures are converted first because translateTempToC skips numbers before
                // "mph", "mph." or "to" through isWind. If winds went first, a converted "4 m/s"
                // would no longer look like wind and its number would be read as a temperature.
                forecast = translateTempToC(text)
                when (settings.windType) {
                    "MPS" -> {
                        forecast = translateWindsToMps(forecast)
                    }

                    "KPH" -> {
                        forecast = translateWindsToKph(forecast)
                    }
                }

            }
        }

        return forecast
    }

    private fun translateWindsToMps(text: String): String {
        var windConversion: Boolean = false
        var newText: String = ""

        // The text is split on single spaces. The first word is copied without change, and the
        // last word has no next word to check, so neither is ever converted.
        val wordList = text.split(" ").toTypedArray()

        for (index in wordList.indices) {
            if (index == 0) {
                newText = wordList[index]
            } else {
                if (index + 1 < wordList.size) {
                    // Trace for "Winds 10 to 15 mph.": 10 comes before "to" and becomes " 4" with
                    // no unit; "to" is copied; 15 comes before "mph." and becomes " 7 m/s.", with
                    // windConversion set; the final "mph." is then dropped. The result is "Winds 4
                    // to 7 m/s."
                    if (isWind(wordList[index], wordList[index + 1])) {
                        val convertedSpeed = mphToMps(wordList[index])
                        // the unit word that follows is replaced, so it gets skipped next
                        if (wordList[index + 1] == "mph") {
                            newText = newText + " " + convertedSpeed + " m/s"
                            windConversion = true
                        } else if (wordList[index + 1] == "mph.") {
                            newText = newText + " " + convertedSpeed + " m/s."
                            windConversion = true
                        } else newText = newText + " " + convertedSpeed
                    } else {
                        // The flag is cleared here, so only the single word right after a
                        // converted speed is skipped.
                        if (!windConversion) newText = newText + " " + wordList[index]
                        windConversion = false
                    }
                } else {
                    if (!windConversion) newText = newText + " " + wordList[index]
                    windConversion = false
                }
            }
        }

        return newText
    }

    private fun translateWindsToKph(text: String): String {
        var windConversion: Boolean = false
        var newText: String = ""

        val wordList = text.split(" ").toTypedArray()

        for (index in wordList.indices) {
            if (index == 0) {
                newText = wordList[index]
            } else {
                if (index + 1 < wordList.size) {
                    // The kph trace for "Winds 10 to 15 mph." gives "Winds 16 to 24 kph.". The
                    // skipping rules match translateWindsToMps.
                    if (isWind(wordList[index], wordList[index + 1])) {
                        val convertedSpeed = mphToKph(wordList[index])
                        // the unit word that follows is replaced, so it gets skipped next
                        if (wordList[index + 1] == "mph") {
                            newText = newText + " " + convertedSpeed + " kph"
                            windConversion = true
                        } else if (wordList[index + 1] == "mph.") {
                            newText = newText + " " + convertedSpeed + " kph."
                            windConversion = true
                        } else newText = newText + " " + convertedSpeed
                    } else {
                        if (!windConversion) newText = newText + " " + wordList[index]
                        windConversion = false
                    }
                } else {
                    if (!windConversion) newText = newText + " " + wordList[index]
                    windConversion = false
                }
            }
        }

        return newText
    }

    private fun translateTempToC(text: String): String {
        var newText: String = ""

        val wordList = text.split(" ").toTypedArray()

        for (index in wordList.indices) {
            if (index == 0) {
                newText = wordList[index]
            } else {
                if (index + 1 < wordList.size) {
                    // Any other integer word is taken as a Fahrenheit temperature once one
                    // trailing period or comma is stripped, while words such as "30%" fail
                    // toIntOrNull and stay as they are. Example: in "Low near 70. tonight" the 70
                    // becomes "21."
                    if (!isWind(wordList[index], wordList[index + 1])) {
                        var periodAt: Boolean = false
                        var commaAt: Boolean = false
                        periodAt = wordList[index].replace(".", "").length < wordList[index].length
                        commaAt = wordList[index].replace(",", "").length < wordList[index].length

                        val temp = wordList[index].replace(".", "").replace(",", "").toIntOrNull()

                        if (temp != null) {
                            val convertedTemp: String = fahrenheitToCelsius(temp.toString())

                            // When a word holds both marks, the period wins and the comma is lost.
                            // For example, "70.," becomes "21.".
                            if (periodAt) {
                                newText = newText + " " + convertedTemp + "."
                            } else if (commaAt) {
                                newText = newText + " " + convertedTemp + ","
                            } else {
                                newText = newText + " " + convertedTemp //just the temperature
                            }
                        } else {
                            newText = newText + " " + wordList[index]
                        }
                    } else {
                        newText = newText + " " + wordList[index]
                    }
                } else {
                    newText = newText + " " + wordList[index]
                }
            }
        }

        return newText
    }

    private fun isWind(current: String, next: String): Boolean {
        // toIntOrNull accepts signed integers such as "-5". The unit must match "mph", "mph." or
        // "to" exactly, so "MPH" or "mph," are not taken as wind.
        return current.toIntOrNull() != null && (next == "mph" || next == "mph." || next == "to")
    }
}
