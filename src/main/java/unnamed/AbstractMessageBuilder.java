/*
 * Merges serialized message data into a builder. The byte-array overloads wrap the bytes in a
 * CodedInputStream and pass it to mergeFrom(CodedInputStream), which calls the subclass's
 * mergeFromStream with the empty extension registry. After the merge, the byte-array path checks
 * that the input ended cleanly. Subclasses supply mergeFromStream and copyBuilder, and clone and
 * mergeFromStreamImpl simply delegate to those two.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractMessageBuilder
  implements Mergeable
{
  protected static UninitializedMessageException newUninitializedMessageException(MessageLite partialMessage)
  {
    return new UninitializedMessageException(partialMessage);
  }

  public abstract AbstractMessageBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry);

  public AbstractMessageBuilder mergeFrom(byte[] data)
  {
    return mergeFrom(data, 0, data.length);
  }

  public AbstractMessageBuilder mergeFrom(byte[] data, int start, int length)
  {
    try {
      CodedInputStream input = CodedInputStream.newInstance(data, start, length);
      mergeFrom(input);
      // checkLastTagWas(0) requires that parsing stopped at the true end of the bytes rather than
      // on an end-group tag; otherwise it throws InvalidProtocolBufferException.
      input.checkLastTagWas(0);
      return this;
    } catch (Exception e) {
      // a protocol error passes through unchanged; any other read failure is wrapped
      if (e instanceof InvalidProtocolBufferException || !(e instanceof IOException)) {
        // rethrow sends the original exception out unchanged, checked or not, without it being
        // declared on this method.
        throw AbstractMessageBuilder.<RuntimeException>rethrow(e);
      }
      throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).", e);
    }
  }

  @Override
  public Mergeable mergeFromStreamImpl(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    return mergeFromStream(input, extensionRegistry);
  }

  @Override
  public Object clone()
  {
    return copyBuilder();
  }

  public abstract AbstractMessageBuilder copyBuilder();

  public AbstractMessageBuilder mergeFrom(CodedInputStream input)
  {
    return mergeFromStream(input, ExtensionRegistryLite.getEmptyRegistry());
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
