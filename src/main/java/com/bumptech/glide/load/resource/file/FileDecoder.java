/*
 * Passes a File through as a File resource and accepts every source; width, height and options are
 * ignored.
 */
package com.bumptech.glide.load.resource.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileDecoder
  implements ResourceDecoder<File, File>
{
  @Override
  public Resource<File> decode(File source, int width, int height, Options options)
  {
    // Each call wraps the given File in a new FileResource.
    return new FileResource(source);
  }
  
  @Override
  public boolean handles(File source, Options options)
  {
    return true;
  }
}
