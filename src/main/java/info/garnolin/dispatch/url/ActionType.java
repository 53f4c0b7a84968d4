package info.garnolin.dispatch.url;

/**
 * Kinds of action; nothing reads them.
 */
public enum ActionType
{

    MAIN,
    TRANSLATION_INTERNAL,
    TRANSLATION_EXTERNAL,
    ABBREVIATION_INTERNAL,
    ABBREVIATION_EXTERNAL,
    IMAGE_INTERNAL, IMAGE_EXTERNAL,
    MEDIA_INTERNAL, MEDIA_EXTERNAL;
}
