/*
 * Round-trips dates through java.time. Encoding goes from Date to Instant to its UTC text, and
 * decoding parses that text back into an Instant and then a Date.
 */
package serializers

import java.time.Instant
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A [Date] as its ISO-8601 instant text ("2024-01-31T12:00:00Z"), as the upload responses send inserted_at. */
object DateSerializer : KSerializer<Date> {
    override val descriptor = PrimitiveSerialDescriptor("serializers.DateSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(value.toInstant().toString())

    /**
     * Text that Instant.parse rejects throws DateTimeParseException, which stops the decoding of
     * the whole value.
     */
    override fun deserialize(decoder: Decoder): Date = Date.from(Instant.parse(decoder.decodeString()))
}
