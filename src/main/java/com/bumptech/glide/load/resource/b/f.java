package com.bumptech.glide.load.resource.b;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Pass-through decoder: the Drawable is both input and output, so nothing is decoded or resized.
 */
public class f
  implements ResourceDecoder<Drawable, Drawable>
{
  @Override
  @Nullable
  public Resource<Drawable> decode(Drawable paramDrawable, int paramInt1, int paramInt2, Options paramOptions)
    throws IOException
  {
    return d.a(paramDrawable);
  }
  
  /**
   * Claims every Drawable.
   */
  @Override
  public boolean handles(Drawable paramDrawable, Options paramOptions)
    throws IOException
  {
    return true;
  }
}
