/*
 * As a Runnable, run deletes any existing mraid_js.txt in the directory returned by e.b, then
 * passes the content's bytes and that file to the e.a helper; any exception is caught and logged
 * under the MraidJSController tag, so the caller never sees it.
 */
package com.mintegral.msdk.c.b;

import com.mintegral.msdk.base.common.b.c;
import com.mintegral.msdk.base.common.b.e;
import com.mintegral.msdk.base.utils.g;

import java.io.File;

// Replaces the cached mraid_js.txt file with the given content.
public final class MraidJsWriter implements Runnable
{

    public MraidJsWriter(b controller, String content)
    {
        this.controller = controller;
        this.content = content;
    }

    @Override
    public final void run()
    {
        try
        {
            File file = new File(e.b(c.MINTEGRAL_OTHER), "mraid_js.txt");
            if(file.exists())
            {
                file.delete();
            }
            // getBytes() encodes with the platform default charset; a null content throws here and
            // is caught below.
            com.mintegral.msdk.base.utils.e.a(content.getBytes(), file);
            return;
        }
        catch(Exception exception)
        {
            g.a("MraidJSController", exception.getMessage());
        }
    }

    public final b controller;
    public final String content;
}
