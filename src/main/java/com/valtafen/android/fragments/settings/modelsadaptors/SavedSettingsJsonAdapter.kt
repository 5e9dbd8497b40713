/*
 * Converts SavedSettings to and from a JSON object with thirteen named keys. Reading walks the
 * object once, storing each known key in a local, clearing that key's bit in an Int mask and
 * skipping unknown keys. It then builds the object through a reflected constructor that takes the
 * mask, so keys never seen fall back to the class's own defaults. That constructor is looked up
 * once and cached. Writing emits every key in the fixed order of the options list, and values go
 * through per-type adapters taken from the Moshi instance at construction.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Nested adapters are obtained once here, so the only state that changes across calls is the
 * cached constructor.
 */
class SavedSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<SavedSettings>() {
  /**
   * Key order matters: selectName returns a key's index in this list, the when branches in
   * fromJson use the same numbers, and branch n clears mask bit n. Inserting or reordering a key
   * means renumbering all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messagingToken", "platform",
      "useHomeOnLoad", "tempType", "windType", "metVoice", "musicStyle", "appTheme",
      "androidAutoWordOfDay", "androidAutoTodayInHistory", "androidAutoArticles",
      "savedLocations", "savedMapToggles")

  /**
   * One String adapter serves all seven string keys, even though the name passed here is
   * messagingToken.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messagingToken")

  /**
   * Uses the primitive boolean class, and the same adapter is reused for all four Boolean keys.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "useHomeOnLoad")

  /**
   * A class literal carries no type arguments, so the SavedLocation element type is added by
   * building a parameterized type at runtime.
   */
  private val mutableListOfSavedLocationAdapter: JsonAdapter<MutableList<SavedLocation>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, SavedLocation::class.java),
      emptySet(), "savedLocations")

  private val savedMapTogglesAdapter: JsonAdapter<SavedMapToggles> =
      moshi.adapter(SavedMapToggles::class.java, emptySet(), "savedMapToggles")

  @Volatile
  private var constructorRef: Constructor<SavedSettings>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SavedSettings)"

  override fun fromJson(reader: JsonReader): SavedSettings {
    var messagingToken: String? = null
    var platform: String? = null
    var useHomeOnLoad: Boolean? = false
    var tempType: String? = null
    var windType: String? = null
    var metVoice: String? = null
    var musicStyle: String? = null
    var appTheme: String? = null
    var androidAutoWordOfDay: Boolean? = false
    var androidAutoTodayInHistory: Boolean? = false
    var androidAutoArticles: Boolean? = false
    var savedLocations: MutableList<SavedLocation>? = null
    var savedMapToggles: SavedMapToggles? = null
    // -1 has all 32 bits set, so every field starts out marked unread; only bits 0 to 12 are ever
    // cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a key that is present throws instead of falling back to a default. A
        // duplicate key just overwrites the local, and its bit is already clear.
        0 -> {
          messagingToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "messagingToken", "messagingToken", reader)
          // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe. Each later branch clears the next
          // bit up.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          useHomeOnLoad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "useHomeOnLoad", "useHomeOnLoad", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          tempType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempType",
              "tempType", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          windType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windType",
              "windType", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          metVoice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metVoice",
              "metVoice", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          musicStyle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("musicStyle",
              "musicStyle", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          appTheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appTheme",
              "appTheme", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          androidAutoWordOfDay = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("androidAutoWordOfDay", "androidAutoWordOfDay",
              reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          androidAutoTodayInHistory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "androidAutoTodayInHistory", "androidAutoTodayInHistory", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          androidAutoArticles = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "androidAutoArticles", "androidAutoArticles", reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          savedLocations = mutableListOfSavedLocationAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("savedLocations", "savedLocations", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          savedMapToggles = savedMapTogglesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("savedMapToggles", "savedMapToggles", reader)
          // Bit 12 is the highest bit any key uses.
          mask = mask and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // Fields whose bit is still set in the mask take their default values in the
    // synthetic defaults constructor.
    // The parameter types must match the primary constructor in order, followed by the Int mask
    // and the marker that selects the defaults-aware constructor.
    val constructor = constructorRef ?: SavedSettings::class.java
        .getDeclaredConstructor(String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        MutableList::class.java, SavedMapToggles::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // For JSON holding only messagingToken and platform, bits 0 and 1 are cleared and the mask
    // ends at 0xfffffffc, leaving bits 2 through 12 set for the other eleven arguments; the final
    // null fills the marker parameter.
    return constructor.newInstance(messagingToken, platform, useHomeOnLoad, tempType, windType,
        metVoice, musicStyle, appTheme, androidAutoWordOfDay,
        androidAutoTodayInHistory, androidAutoArticles,
        savedLocations, savedMapToggles, mask, null)
  }

  /**
   * Writes all thirteen keys in a fixed order on every call; there is no mask on the writing side.
   */
  override fun toJson(writer: JsonWriter, value: SavedSettings?) {
    // A null SavedSettings is rejected before anything is written, so the writer is left
    // untouched.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messagingToken")
    stringAdapter.toJson(writer, value.messagingToken)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("useHomeOnLoad")
    booleanAdapter.toJson(writer, value.useHomeOnLoad)
    writer.name("tempType")
    stringAdapter.toJson(writer, value.tempType)
    writer.name("windType")
    stringAdapter.toJson(writer, value.windType)
    writer.name("metVoice")
    stringAdapter.toJson(writer, value.metVoice)
    writer.name("musicStyle")
    stringAdapter.toJson(writer, value.musicStyle)
    writer.name("appTheme")
    stringAdapter.toJson(writer, value.appTheme)
    writer.name("androidAutoWordOfDay")
    booleanAdapter.toJson(writer, value.androidAutoWordOfDay)
    writer.name("androidAutoTodayInHistory")
    booleanAdapter.toJson(writer, value.androidAutoTodayInHistory)
    writer.name("androidAutoArticles")
    booleanAdapter.toJson(writer, value.androidAutoArticles)
    writer.name("savedLocations")
    mutableListOfSavedLocationAdapter.toJson(writer, value.savedLocations)
    writer.name("savedMapToggles")
    savedMapTogglesAdapter.toJson(writer, value.savedMapToggles)
    writer.endObject()
  }
}
