package info.garnolin.dispatch.url;

/**
 * Checked exception carrying its own message; the message is not passed to the superclass.
 */
public final class ActionException extends Exception
{

    private String message = null;

    /**
     * Create action exception with the message
     *
     * @param message the message
     */
    public ActionException(String message)
    {
        this.message = message;
    }

    @Override
    public final String getMessage()
    {
        return message;
    }

}
