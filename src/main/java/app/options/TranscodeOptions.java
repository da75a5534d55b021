/*
 * Options for Transcoder.transcode. This type declares no fields.
 */
package app.options;

public class TranscodeOptions {
}
