/*
 * IOException subclass whose only constructor takes no arguments and sets a fixed, looked-up
 * message.
 */
package app.core;

import app.strings.LookupStrings;
import java.io.IOException;

public class CipherIoException
    extends IOException
{
    public CipherIoException()
    {
        super(LookupStrings.lookupOne("", 286));
    }
}
