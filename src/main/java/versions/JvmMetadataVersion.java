package versions;

/** The metadata version a class lookup asks for. */
public class JvmMetadataVersion {
}
