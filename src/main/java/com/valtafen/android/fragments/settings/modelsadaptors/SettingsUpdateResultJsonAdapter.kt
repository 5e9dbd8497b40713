/*
 * Converts SettingsUpdateResult to and from a JSON object holding a result string and a message
 * string. Reading skips unknown keys and requires both known keys to be present and non-null,
 * throwing otherwise. Writing always emits both keys, result first.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsUpdateResultJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsUpdateResult>() {
  /**
   * Indices 0 and 1 here are the branch numbers that the when in fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "result")

  override fun toString(): String = "GeneratedJsonAdapter(SettingsUpdateResult)"

  override fun fromJson(reader: JsonReader): SettingsUpdateResult {
    var result: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is rejected at the key itself. A missing key is only detected once
        // the whole object has been read.
        0 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
      }
    }
    reader.endObject()
    // There are no defaults, so a local still null after endObject means the key never appeared.
    // missingProperty is thrown for the first missing key, checking result before message.
    return SettingsUpdateResult(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SettingsUpdateResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value.result)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
