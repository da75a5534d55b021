/*
 * One Predicate class whose check is chosen by a fixed variant, covering unrelated types: strings,
 * URLs, Jackson creator and property metadata, media items, 7z and tar entries, zip extra fields,
 * channels, integers, delete options, writers, background initializers, throwables and code
 * points. Each case casts obj to the type it expects, so a caller must pass a matching object or
 * get a ClassCastException. A null obj throws NullPointerException in the cases that call a method
 * on it or unbox it.
 */
package app.download;

import android.util.Patterns;

import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.ser.BeanSerializerFactory;

import media.MediaItem;
import media.MediaItemType;

import java.io.Writer;
import java.nio.channels.SeekableByteChannel;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveStructSparse;
import org.apache.commons.compress.archivers.zip.UnparseableExtraFieldData;
import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.file.StandardDeleteOption;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.text.WordUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;

public final class RulePredicate implements Predicate<Object> {
    // Selects which of the predicates below is applied.
    public final int variant;

    public RulePredicate(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 0: {
                // Cases 0 and 2 are the same test: "a" gives true and "" gives false.
                String text = (String) obj;
                return !text.isEmpty();
            }
            case 1: {
                String url = (String) obj;
                // matches() needs the whole string to fit WEB_URL, so text with a URL inside other
                // words gives false; case 3 is the same test.
                return Patterns.WEB_URL.matcher(url).matches();
            }
            case 2: {
                String text = (String) obj;
                return !text.isEmpty();
            }
            case 3: {
                String url = (String) obj;
                return Patterns.WEB_URL.matcher(url).matches();
            }
            case 4:
                {
                    AnnotatedAndMetadata<?, ?> candidate = (AnnotatedAndMetadata<?, ?>) obj;
                    com.fasterxml.jackson.databind.introspect.AnnotatedMethod factory = (com.fasterxml.jackson.databind.introspect.AnnotatedMethod) candidate.annotated;
                    // Short-circuit order matters: getRawParameterType(0) is only reached when
                    // there is exactly one parameter. The result is false only for a
                    // one-String-argument creator whose mode is not PROPERTIES, for example
                    // fromString(String) with mode DEFAULT.
                    return factory.getParameterCount() != 1 || factory.getRawParameterType(0) != String.class || candidate.metadata == com.fasterxml.jackson.annotation.JsonCreator.Mode.PROPERTIES;
                }
            case 5:
                // True only when the property can neither be deserialized nor is explicitly
                // included; either one being true gives false.
                return !((BeanPropertyDefinition) obj).couldDeserialize() && !((BeanPropertyDefinition) obj).isExplicitlyIncluded();
            case 6:
                // isInstance gives false for null and for any MediaItem that is not a
                // MediaItemType.
                return MediaItemType.class.isInstance((MediaItem) obj);
            case 7:
                return Objects.nonNull((SevenZArchiveEntry) obj);
            case 8:
                return !((SevenZArchiveEntry) obj).hasStream();
            case 9:
                // An entry with offset 0 and numbytes 0 gives false; a positive value in either
                // field gives true.
                return ((TarArchiveStructSparse) obj).getOffset() > 0 || ((TarArchiveStructSparse) obj).getNumbytes() > 0;
            case 10:
                return UnparseableExtraFieldData.class.isInstance((ZipExtraField) obj);
            case 11:
                return ((SeekableByteChannel) obj).isOpen();
            case 12:
                // Unboxing means a null Integer throws here instead of giving false.
                return ((Integer) obj).intValue() != 0;
            case 13:
                // Cases 13 and 14 are the same: the single option is wrapped in a one-element
                // array for overrideReadOnly.
                return StandardDeleteOption.overrideReadOnly(new DeleteOption[]{(DeleteOption) obj});
            case 14:
                return StandardDeleteOption.overrideReadOnly(new DeleteOption[]{(DeleteOption) obj});
            case 15:
                return Objects.nonNull((Writer) obj);
            case 16:
                return ((BackgroundInitializer) obj).isInitialized();
            case 17:
                return Objects.nonNull((Throwable) obj);
            case 18:
                // The Integer is a code point, so 32 (space) gives true and 65 gives false.
                return Character.isWhitespace(((Integer) obj).intValue());
            case 19:
                {
                    // With no delimiters given, no code point is a delimiter.
                    Integer codePoint = (Integer) obj;
                    // Because the Integer is never unboxed, a null input also gives false here.
                    return false;
                }
            default:
                // Reached for every variant above 19 and for negative ones.
                return Objects.nonNull((CharSequenceTranslator) obj);
        }
    }
}
