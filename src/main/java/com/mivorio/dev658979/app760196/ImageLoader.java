/*
 * Loads bitmaps from the app's assets, keyed by asset path, and keeps them in a soft-reference
 * cache. load answers a cache hit at once. Otherwise it queues a Request and starts a worker
 * thread running the shared LoaderTask, which takes requests in order, decodes and caches each
 * bitmap, and posts the callback through the Handler. The Handler is made when the loader is
 * built, so create must run on a thread with a Looper, and callbacks run on that thread.
 */
package com.mivorio.dev658979.app760196;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageLoader
{
	
	private static final String				TAG						= ImageLoader.class.getName();
	
	private final Handler				handler					= new Handler();
	final Cache								cache;
	private final List<Request>				requests;
	private final LoaderTask				loaderTask				= new LoaderTask();
	/**
	 * Held weakly so the loader does not keep the context alive. Once the context is collected,
	 * pending requests are dropped without a callback.
	 */
	private WeakReference<Context>			contextRef				= null;
	private Thread							thread					= new Thread(loaderTask);
	
	private ImageLoader(Cache cache, Context context)
	{
		this.cache = cache;
		// Shared with the worker thread, so every access goes through the list's lock.
		this.requests = Collections.synchronizedList(new ArrayList<ImageLoader.Request>());
		contextRef = new WeakReference<Context>(context);
	}
	
	public static ImageLoader create(Context context)
	{
		return new ImageLoader(new MemoryCache(), context);
	}
	
	public final BitmapDrawable load(final String url, Callback callback)
	{
		if (cache.contains(url))
		{
			Bitmap bmp = cache.get(url);
			// The soft reference may have been cleared, which leaves the key but no bitmap. The
			// request is then queued and decoded again.
			if (bmp != null)
			{
				return new BitmapDrawable(bmp);
			}
		}

		final Request request = new Request(url, callback);
		requests.add(request);
		// A Thread can be started only once, so a started worker is replaced by a new thread over
		// the same task. The workers take turns on the task's lock, so a request added while the
		// last worker is leaving its loop is still served.
		if (thread.getState() == Thread.State.NEW)
			thread.start();
		else
		{
			thread = new Thread(loaderTask);
			thread.start();
		}

		// A miss returns null. The drawable arrives later through the callback, or never if the
		// asset cannot be read or decoded.
		return null;
	}
	
	final class Request
	{
		final String			url;
		final Callback			callback;
		
		public Request(String url, Callback callback)
		{
			this.url = url;
			this.callback = callback;
		}
	}
	
	final class LoaderTask implements Runnable
	{
		private LoaderTask()
		{

		}
		@Override
		public final void run()
		{
			synchronized (this)
			{
				while (requests.size() > 0)
				{
					final Request request = requests.remove(0);
					if(request == null)
						break;
					else if(cache.contains(request.url) && cache.get(request.url) != null)
					{
						handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								if (request.callback != null)
								{
									final Bitmap bmp = cache.get(request.url);
									if(bmp != null)
										request.callback.onLoaded(new BitmapDrawable(bmp));
								}
							}
						});
					}
					else
					{
						Context context = null;
						if(contextRef != null)
							context = contextRef.get();
						
						if(context != null)
						{
							try
							{
								// The url is opened as an asset path.
								final InputStream is = context.getResources().getAssets().open(request.url);
								try
								{
									final Bitmap bitmap = BitmapDecoder.decode(is);
									if(bitmap != null)
									{
										cache.put(request.url, bitmap);
										// Passing the resources sets the drawable's density from
										// the display.
										final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
										handler.post(new Runnable()
										{
											@Override
											public void run()
											{
												if (request.callback != null)
												{
													request.callback.onLoaded(drawable);
												}
											}
										});
									}
								}
								finally
								{
									// Closing in finally releases the stream even when decoding
									// throws.
									is.close();
								}
							}
							catch(IOException e)
							{
								// unreadable asset: skip this request
							}
						}
					}
				}
			}
		}
	}
	
	public interface Callback
	{
		
		public void onLoaded(BitmapDrawable drawable);
	}
	
	protected static interface Cache
	{
		
		public Bitmap get(String url);
		
		public void put(String url, Bitmap value);
		
		public boolean contains(String url);
	}
	
	protected static final class MemoryCache implements Cache
	{
		
		private final Map<String, SoftReference<Bitmap>>	bitmaps	= Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
		
		public MemoryCache()
		{
			
		}
		
		public final Bitmap get(String url)
		{
			// Callers must check contains first, because an absent key makes bitmaps.get return
			// null before the reference is read.
			return bitmaps.get(url).get();
		}
		
		public final void put(String url, Bitmap value)
		{
			bitmaps.put(url, new SoftReference<Bitmap>(value));
		}
		
		public final boolean contains(String url)
		{
			return bitmaps.containsKey(url);
		}
	}
}
