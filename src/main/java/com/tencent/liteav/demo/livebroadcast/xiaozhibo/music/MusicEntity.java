/*
 * Holds one music track's metadata and lets Android pass it between components as a Parcel. The
 * protected constructor reads fields in exactly the order that writeToParcel writes them, and
 * CREATOR hands each incoming parcel to that constructor.
 */
package com.tencent.liteav.demo.livebroadcast.xiaozhibo.music;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class MusicEntity implements Parcelable {

  public int id;
  public String title;
  public String display_name;
  public String path;
  public int duration;
  public String albums;
  public String artist;
  public String singer;
  public String durationStr;
  public long size;
  /**
   * Stored as a char but written to the parcel as an int and cast back on read.
   */
  public char state = 0;
  public Uri fileUri;

  public MusicEntity() {
  }

  /**
   * Reads must keep the same order and types as writeToParcel. Reordering one side without the
   * other shifts every later field onto the wrong value.
   */
  protected MusicEntity(Parcel in) {
    id = in.readInt();
    title = in.readString();
    display_name = in.readString();
    path = in.readString();
    duration = in.readInt();
    albums = in.readString();
    artist = in.readString();
    singer = in.readString();
    durationStr = in.readString();
    size = in.readLong();
    state = (char) in.readInt();
    fileUri = in.readParcelable(Uri.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(title);
    dest.writeString(display_name);
    dest.writeString(path);
    dest.writeInt(duration);
    dest.writeString(albums);
    dest.writeString(artist);
    dest.writeString(singer);
    dest.writeString(durationStr);
    dest.writeLong(size);
    dest.writeInt(state);
    dest.writeParcelable(fileUri, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android rebuilds instances through this static field, so it must stay public, static and named
   * CREATOR.
   */
  public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
    @Override
    public MusicEntity createFromParcel(Parcel in) {
      return new MusicEntity(in);
    }

    @Override
    public MusicEntity[] newArray(int size) {
      return new MusicEntity[size];
    }
  };

  @NonNull
  @Override
  public String toString() {
    return "MusicEntity{"
        + "id=" + id
        + ", title='" + title + '\''
        + ", display_name='" + display_name + '\''
        + ", path='" + path + '\''
        + ", duration='" + duration + '\''
        + ", albums=" + albums
        + ", artist=" + artist
        + ", singer=" + singer
        + ", durationStr=" + durationStr
        + ", size=" + size
        + ", state=" + state
        + ", fileUri=" + fileUri
        + '}';
  }
}
