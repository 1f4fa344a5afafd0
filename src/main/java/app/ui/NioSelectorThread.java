/*
 * Runs one pass of a NIO selector loop. It waits up to timeout for ready channels, applies
 * Requests that other threads queued through enqueue, and then sends each ready key to the accept,
 * read or write handlers. This code reads and writes pendingChanges only under its own lock.
 */
package app.ui;

import java.nio.channels.SelectionKey;
import java.util.ArrayList;
import java.util.Iterator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NioSelectorThread extends NetworkWorker
{
	public static final Logger log;
	public final ArrayList pendingChanges;
	
	public NioSelectorThread(final String name, final Config4 config)
	{
		super(name, config);
		pendingChanges = new ArrayList();
	}

	@Override
	public final void selectLoop()
	{
		try
		{
			int x = selector.select(timeout);

			synchronized(pendingChanges)
			{
				for(Iterator i = pendingChanges.iterator(); i.hasNext();)
				{
					processChange((Request)i.next());
				}
				pendingChanges.clear();					
			}

			if(x != 0)
			{
				Iterator i;
				for(i = selector.selectedKeys().iterator(); i.hasNext();)
				{
					SelectionKey s;
					{
						s = (SelectionKey)i.next();
						// The selector never clears its selected set, so a key left there would be
						// handled again on the next pass.
						i.remove();
					}

					if( ! s.isValid())
					{
						if(s.attachment() != null)
						{
							// The attachment of an invalid key is handled as a Request, like a
							// queued change.
							processChange((Request)s.attachment());
						}
						continue;
					}

					// readyOps is the SelectionKey bit mask: 1 read, 4 write, 16 accept, 5 read
					// plus write, 17 accept plus read. Any other mask, such as connect, is only
					// logged.
					switch(s.readyOps())
					{
						case 1:
							handleRead(s);
							break;
						case 4:
							handleWrite(s);
							break;
						case 5:
							handleRead(s);
							// The read can invalidate the key, so it is checked again before the
							// write.
							if(s.isValid() == false)
							{
								break;
							}
							handleWrite(s);
							break;
						case 16:
							accept(s);
							break;
						case 17:
							accept(s);
							if(s.isValid() == false)
							{
								break;
							}
							handleRead(s);
							break;
						default:
							log.info((new StringBuilder())
								.append("Unsupported readyOps ")
								.append(s.readyOps())
								.toString());
							break;
					}
				}
			}
		}
		catch(Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void enqueue(final Request s)
	{
		synchronized(pendingChanges)
		{
			pendingChanges.add(s);
		}
	}

	// rethrows checked exceptions from select() without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	static
	{
		log = LoggerFactory.getLogger(NioSelectorThread.class);
	}
}
