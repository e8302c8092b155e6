/*
 * Passes a Drawable through the decoder pipeline without decoding it, wrapping the source as a
 * resource. Because handles returns true, it accepts every Drawable.
 */
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public class UnitDrawableDecoder
  implements ResourceDecoder<Drawable, Drawable>
{
  @Override
  @Nullable
  public Resource<Drawable> decode(Drawable source, int width, int height, Options options)
    throws IOException
  {
    // The source is wrapped by NonOwnedDrawableResource; width, height and options play no part.
    return NonOwnedDrawableResource.newInstance(source);
  }
  
  @Override
  public boolean handles(Drawable source, Options options)
    throws IOException
  {
    return true;
  }
}
