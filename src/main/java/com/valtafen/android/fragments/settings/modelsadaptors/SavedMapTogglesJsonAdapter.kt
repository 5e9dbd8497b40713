/*
 * Converts SavedMapToggles to and from a JSON object holding eleven boolean fields, using Moshi's
 * JsonReader and JsonWriter. fromJson matches each key against a fixed options table by index and
 * reads its value with one shared boolean adapter. It clears one bit of an int mask for each field
 * it finds. It then builds the object through a cached reflective constructor that takes the mask,
 * so fields missing from the JSON keep the class defaults. toJson writes the same eleven keys in
 * the same order as the options table.
 */
package com.valtafen.android.fragments.settings.modelsadaptors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SavedMapTogglesJsonAdapter(moshi: Moshi) : JsonAdapter<SavedMapToggles>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches 0 to 10 and the bit each branch clears. A name not listed here gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("radSatTropicalToggle", "radSatWarningToggle", "radSatWarningTrackToggle", "radSatFloodToggle", "tropicalRadarToggle", "tropicalSatelliteToggle", "tropicalAlertsToggle", "alertsFloodToggle", "alertsWarningToggle", "alertsTropicalToggle", "alertsWarningTrackToggle")

    /**
     * Looked up for primitive boolean and shared by every field, both for reading and for writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "radSatTropicalToggle")

    /**
     * Starts null and is filled by the first fromJson call. Volatile makes a stored constructor
     * visible to other threads. If two threads race, each looks up an equal constructor and stores
     * it, so the outcome is the same.
     */
    @Volatile
    private var constructorRef: Constructor<SavedMapToggles>? = null

    /**
     * The capacity fits the result exactly: "GeneratedJsonAdapter(" is 21 characters, the class
     * name is 15 and the closing parenthesis is 1, for 37.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SavedMapToggles").append(')')
    }

    override fun fromJson(reader: JsonReader): SavedMapToggles {
        // These starting values reach the object only for fields the JSON supplies. For absent
        // fields, the set mask bits make the constructor use the class defaults instead.
        var radSatTropicalToggle: Boolean? = false
        var radSatWarningToggle: Boolean? = false
        var radSatWarningTrackToggle: Boolean? = false
        var radSatFloodToggle: Boolean? = false
        var tropicalRadarToggle: Boolean? = false
        var tropicalSatelliteToggle: Boolean? = false
        var tropicalAlertsToggle: Boolean? = false
        var alertsFloodToggle: Boolean? = false
        var alertsWarningToggle: Boolean? = false
        var alertsTropicalToggle: Boolean? = false
        var alertsWarningTrackToggle: Boolean? = false
        // A cleared bit marks a property read from JSON; set bits keep the class defaults.
        var mask0 = -1
        reader.beginObject()
        // Example: if the JSON holds only radSatFloodToggle, branch 3 clears bit 3 and mask0 ends
        // as 0xfffffff7. The object then gets that JSON value and the defaults for the other ten
        // fields.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here with the field name and reader path rather than
                    // reaching a non-null property. If a key repeats, the last value wins, and
                    // clearing the same bit again changes nothing.
                    radSatTropicalToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radSatTropicalToggle", "radSatTropicalToggle", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    radSatWarningToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radSatWarningToggle", "radSatWarningToggle", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    radSatWarningTrackToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radSatWarningTrackToggle", "radSatWarningTrackToggle", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    radSatFloodToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radSatFloodToggle", "radSatFloodToggle", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    tropicalRadarToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tropicalRadarToggle", "tropicalRadarToggle", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    tropicalSatelliteToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tropicalSatelliteToggle", "tropicalSatelliteToggle", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tropicalAlertsToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tropicalAlertsToggle", "tropicalAlertsToggle", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    alertsFloodToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertsFloodToggle", "alertsFloodToggle", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    alertsWarningToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertsWarningToggle", "alertsWarningToggle", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    alertsTropicalToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertsTropicalToggle", "alertsTropicalToggle", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    alertsWarningTrackToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertsWarningTrackToggle", "alertsWarningTrackToggle", reader)
                    // Bit 10 is the highest bit used. Bits 11 to 31 stay set and match no
                    // parameter.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the key and its whole value, including any nested object or
                    // array, leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types are eleven booleans, the int mask and the marker type, in that
        // order. Adding or reordering a property means changing this list, the options table, the
        // branch bits and toJson together.
        val localConstructor: Constructor<SavedMapToggles> = this.constructorRef
            ?: SavedMapToggles::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. The Boolean? locals are unboxed here, and
        // none can be null because each starts false and every read branch throws on null.
        return localConstructor.newInstance(
            radSatTropicalToggle,
            radSatWarningToggle,
            radSatWarningTrackToggle,
            radSatFloodToggle,
            tropicalRadarToggle,
            tropicalSatelliteToggle,
            tropicalAlertsToggle,
            alertsFloodToggle,
            alertsWarningToggle,
            alertsTropicalToggle,
            alertsWarningTrackToggle,
            mask0,
            null
        )
    }

    /**
     * Only non-null values are accepted, so writing a nullable value needs the adapter wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SavedMapToggles?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written whether or not it equals its default, so the output always has
        // eleven keys in the options order and can be read back by fromJson.
        writer.beginObject()
        writer.name("radSatTropicalToggle")
        booleanAdapter.toJson(writer, value_.radSatTropicalToggle)
        writer.name("radSatWarningToggle")
        booleanAdapter.toJson(writer, value_.radSatWarningToggle)
        writer.name("radSatWarningTrackToggle")
        booleanAdapter.toJson(writer, value_.radSatWarningTrackToggle)
        writer.name("radSatFloodToggle")
        booleanAdapter.toJson(writer, value_.radSatFloodToggle)
        writer.name("tropicalRadarToggle")
        booleanAdapter.toJson(writer, value_.tropicalRadarToggle)
        writer.name("tropicalSatelliteToggle")
        booleanAdapter.toJson(writer, value_.tropicalSatelliteToggle)
        writer.name("tropicalAlertsToggle")
        booleanAdapter.toJson(writer, value_.tropicalAlertsToggle)
        writer.name("alertsFloodToggle")
        booleanAdapter.toJson(writer, value_.alertsFloodToggle)
        writer.name("alertsWarningToggle")
        booleanAdapter.toJson(writer, value_.alertsWarningToggle)
        writer.name("alertsTropicalToggle")
        booleanAdapter.toJson(writer, value_.alertsTropicalToggle)
        writer.name("alertsWarningTrackToggle")
        booleanAdapter.toJson(writer, value_.alertsWarningTrackToggle)
        writer.endObject()
    }
}
