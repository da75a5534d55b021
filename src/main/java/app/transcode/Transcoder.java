/*
 * Produces a new held resource from another one under the given options.
 */
package app.transcode;

import app.options.TranscodeOptions;
import app.resource.HeldResource;

public interface Transcoder {
    HeldResource transcode(HeldResource resource, TranscodeOptions options);
}
