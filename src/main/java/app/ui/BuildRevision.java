/*
 * Holds the build revision, which defaults to 28366. It is raised to the integer in revision.txt
 * in the working directory when that value is larger, and revisionLoaded is true only in that
 * case.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class BuildRevision {
    public static int revision = 28366;
    public static boolean revisionLoaded = false;

    // A newer revision number may be supplied in revision.txt
    static {
        boolean BAK = false;
        int rev = 28366;
        try {
            final File REVISION_FILE = new File("revision.txt");
            if (REVISION_FILE.exists()) {
                StringBuilder sb = new StringBuilder();
                FileInputStream stream = new FileInputStream(REVISION_FILE);

                final char[] buffer = new char[1024];
                Charset charset = Charset.defaultCharset();

                Reader in = new InputStreamReader(stream, charset);

                int MSG_MAX_LENGTH = buffer.length;
                try {
                    for(;;) {
                        int rsz = in.read(buffer, 0, MSG_MAX_LENGTH);
                        if (rsz < 0)
                            break;
                        sb.append(buffer, 0, rsz);
                    }
                } finally {
                    in.close();
                }

                // The whole file, read in the default charset, must be a single integer after
                // trimming. " 28400\n" sets revision to 28400, while 28000 keeps the default.
                int serverRevision = Integer.parseInt((sb.toString()).trim());
                if (serverRevision > rev) {
                    rev = serverRevision;
                    BAK = true;
                }
            }
        } catch(Exception e){
                /* no-op */
        }
         // These assignments run after the catch, so a missing, unreadable or non-numeric file
         // leaves 28366 and false.
         revision = rev;
         revisionLoaded = BAK;
    }

}
