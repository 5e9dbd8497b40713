/*
 * Converts SavedLocation objects to and from JSON objects with Moshi. fromJson walks the object's
 * keys, matches each against a fixed name table, reads it with a shared per-type adapter and
 * clears one mask bit per key found. It then builds the object through SavedLocation's defaults
 * constructor, found by reflection once and cached, so keys left out take their declared default
 * values. toJson writes all nineteen properties back in one fixed order. Explicit JSON nulls are
 * rejected on reading, and a null value is rejected on writing.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SavedLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavedLocation>() {
  /**
   * The position of each name here is the index selectName returns, the branch taken in fromJson
   * and the mask bit cleared, so reordering names means reordering all three; for example isHome
   * is index 5 and clears bit 5 (value 32).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cityName", "cityRegion",
      "cityLat", "cityLng", "showAndroidAuto", "isHome", "allNotifications", "wxologyNotifications",
      "extremeColdNotifications", "extremeHeatNotifications", "floodingNotifications",
      "rainfallNotifications", "severeWxNotifications", "snowfallNotifications",
      "tropicalNotifications", "sportingNotifications", "nwsNotifications",
      "longNwsAlertNotifications", "shortNwsAlertNotifications")

  /**
   * Looked up once and shared by both string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cityName")

  /**
   * Primitive double adapter shared by cityLat and cityLng.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "cityLat")

  /**
   * Primitive boolean adapter shared by all fifteen flag properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showAndroidAuto")

  @Volatile
  private var constructorRef: Constructor<SavedLocation>? = null

  /**
   * Capacity 35 only presizes the builder.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SavedLocation").append(')') }

  /**
   * Keys may arrive in any order, unknown keys are skipped, and a repeated key leaves its last
   * value in place.
   */
  override fun fromJson(reader: JsonReader): SavedLocation {
    var cityName: String? = null
    var cityRegion: String? = null
    var cityLat: Double? = 0.0
    var cityLng: Double? = 0.0
    var showAndroidAuto: Boolean? = false
    var isHome: Boolean? = false
    var allNotifications: Boolean? = false
    var wxologyNotifications: Boolean? = false
    var extremeColdNotifications: Boolean? = false
    var extremeHeatNotifications: Boolean? = false
    var floodingNotifications: Boolean? = false
    var rainfallNotifications: Boolean? = false
    var severeWxNotifications: Boolean? = false
    var snowfallNotifications: Boolean? = false
    var tropicalNotifications: Boolean? = false
    var sportingNotifications: Boolean? = false
    var nwsNotifications: Boolean? = false
    var longNwsAlertNotifications: Boolean? = false
    var shortNwsAlertNotifications: Boolean? = false
    // Every bit starts set, meaning use the property's default; each key read clears its own bit,
    // so after reading only cityName and isHome the mask is 0xffffffde (bits 0 and 5 cleared) and
    // every other property takes its declared default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws a JsonDataException naming the property instead of
          // falling back to the default; only a missing key gets the default.
          cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName",
              "cityName", reader)
          // Clears bit 0 so the constructor keeps the value just read.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          cityRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityRegion",
              "cityRegion", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          cityLat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityLat", "cityLat",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          cityLng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityLng", "cityLng",
              reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          showAndroidAuto = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showAndroidAuto", "showAndroidAuto", reader)
          // Bits 4 through 18 belong to the fifteen boolean flags in options order, and each
          // branch clears only its own bit.
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          isHome = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHome", "isHome",
              reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          allNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("allNotifications", "allNotifications", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          wxologyNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wxologyNotifications", "wxologyNotifications", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          extremeColdNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("extremeColdNotifications", "extremeColdNotifications", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          extremeHeatNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("extremeHeatNotifications", "extremeHeatNotifications", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          floodingNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("floodingNotifications", "floodingNotifications", reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          rainfallNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("rainfallNotifications", "rainfallNotifications", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          severeWxNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("severeWxNotifications", "severeWxNotifications", reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          snowfallNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("snowfallNotifications", "snowfallNotifications", reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          tropicalNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tropicalNotifications", "tropicalNotifications", reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          sportingNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sportingNotifications", "sportingNotifications", reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          nwsNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nwsNotifications", "nwsNotifications", reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          longNwsAlertNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("longNwsAlertNotifications", "longNwsAlertNotifications", reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          shortNwsAlertNotifications = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shortNwsAlertNotifications", "shortNwsAlertNotifications", reader)
          // Bit 18 is the highest used, so all nineteen properties fit in the single Int mask the
          // constructor takes.
          mask = mask and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together drop both halves of the unknown entry, leaving the
          // reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Copies the cached field into a local so the null check and the use below see one value even
    // if another thread writes the field meanwhile.
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The defaults constructor takes the nineteen properties, then the Int mask, then a marker
      // parameter that keeps its signature apart from the ordinary constructor.
      localConstructor = SavedLocation::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Later calls then skip the reflective lookup.
      this.constructorRef = localConstructor
    }
    // For each set mask bit the constructor ignores the matching argument and computes that
    // property's default; the trailing null fills the marker slot.
    return localConstructor.newInstance(cityName, cityRegion, cityLat, cityLng, showAndroidAuto,
        isHome, allNotifications, wxologyNotifications, extremeColdNotifications,
        extremeHeatNotifications, floodingNotifications, rainfallNotifications,
        severeWxNotifications, snowfallNotifications, tropicalNotifications, sportingNotifications,
        nwsNotifications, longNwsAlertNotifications, shortNwsAlertNotifications, mask, null)
  }

  /**
   * Every property is written, so the output always carries all nineteen keys in the same order as
   * options.
   */
  override fun toJson(writer: JsonWriter, value: SavedLocation?) {
    if (value == null) {
      // A nullable value has to go through nullSafe(), which writes JSON null itself before this
      // adapter is reached.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cityName")
    stringAdapter.toJson(writer, value.cityName)
    writer.name("cityRegion")
    stringAdapter.toJson(writer, value.cityRegion)
    writer.name("cityLat")
    doubleAdapter.toJson(writer, value.cityLat)
    writer.name("cityLng")
    doubleAdapter.toJson(writer, value.cityLng)
    writer.name("showAndroidAuto")
    booleanAdapter.toJson(writer, value.showAndroidAuto)
    writer.name("isHome")
    booleanAdapter.toJson(writer, value.isHome)
    writer.name("allNotifications")
    booleanAdapter.toJson(writer, value.allNotifications)
    writer.name("wxologyNotifications")
    booleanAdapter.toJson(writer, value.wxologyNotifications)
    writer.name("extremeColdNotifications")
    booleanAdapter.toJson(writer, value.extremeColdNotifications)
    writer.name("extremeHeatNotifications")
    booleanAdapter.toJson(writer, value.extremeHeatNotifications)
    writer.name("floodingNotifications")
    booleanAdapter.toJson(writer, value.floodingNotifications)
    writer.name("rainfallNotifications")
    booleanAdapter.toJson(writer, value.rainfallNotifications)
    writer.name("severeWxNotifications")
    booleanAdapter.toJson(writer, value.severeWxNotifications)
    writer.name("snowfallNotifications")
    booleanAdapter.toJson(writer, value.snowfallNotifications)
    writer.name("tropicalNotifications")
    booleanAdapter.toJson(writer, value.tropicalNotifications)
    writer.name("sportingNotifications")
    booleanAdapter.toJson(writer, value.sportingNotifications)
    writer.name("nwsNotifications")
    booleanAdapter.toJson(writer, value.nwsNotifications)
    writer.name("longNwsAlertNotifications")
    booleanAdapter.toJson(writer, value.longNwsAlertNotifications)
    writer.name("shortNwsAlertNotifications")
    booleanAdapter.toJson(writer, value.shortNwsAlertNotifications)
    writer.endObject()
  }
}
