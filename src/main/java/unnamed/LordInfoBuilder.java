/*
 * Assembles a LordInfo through one owned message object. setValue stores the value and its flag,
 * mergeFrom copies the value from another LordInfo when it is set there, and mergeFromStreamTyped
 * decodes it from a stream. build checks the message's own isInitialized before buildPartial hands
 * the message over, after which the builder holds null and cannot be reused.
 */
package unnamed;

/**
 * Builds a LordInfo that holds one int32 field, value, read from tag 8.
 */
public final class LordInfoBuilder extends AbstractBuilder {
    
    private LordInfo message;
    
    private LordInfoBuilder() {}
    
    static LordInfoBuilder newBuilder() {
      LordInfoBuilder builder = new LordInfoBuilder();
      builder.message = new LordInfo();
      return builder;
    }
    
    
    @Override
    public AbstractMessageBuilder buildPartialBase() {
      return cloneTyped();
    }

    @Override
    public AbstractMessageBuilder mergeFromStream(CodedInputStream input,ExtensionRegistryLite extensionRegistry) {
      return mergeFromStreamTyped(input, extensionRegistry);
    }
     
    
    public LordInfoBuilder setValue(int value) {
        message.hasValue = true;
        message.value = value;
        return this;
      }
    
    /**
     * Compares against the default instance by identity and copies value only if other has it set;
     * otherwise this builder's value is left as it was.
     */
    public LordInfoBuilder mergeFrom(LordInfo other) {
        if (other != LordInfo.getDefaultInstance()){
            if (other.hasValue()) { setValue(other.getValue()); }
         }
        return this;
    }
    
    
    @Override
    public AbstractBuilder cloneBase() {
        return cloneTyped();
    }

    @Override
    public Mergeable mergeFromStreamBase(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry) {
        return mergeFromStreamTyped(input, extensionRegistry);
    }
    
    public LordInfoBuilder cloneTyped() {
        return newBuilder().mergeFrom(message);
    }
    
    
    /**
     * A tag of 0 ends the loop, and a repeated tag 8 overwrites the earlier value. Other tags go
     * to parseUnknownField, and a false result ends parsing early, keeping what has been read.
     */
    public LordInfoBuilder mergeFromStreamTyped(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
    {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
               case 0: return this;
               case 8: {
                  setValue(input.readInt32());
                    break;
                }
                default: {
                  if (!parseUnknownField(input, extensionRegistry,tag)) { return this; }
                  break;
               }
           }
       }
     }
          
	@Override
	public Object clone() {
        return cloneTyped();
	}

	/**
	 * Delegates to the held message, so this throws NullPointerException once buildPartial has
	 * run.
	 */
	public boolean isInitialized() {
	    return message.isInitialized();
	}
    
  
    public LordInfo buildPartial() {
        if (message == null) {
          throw new IllegalStateException(
                "build() has already been called on this Builder.");
          }
        LordInfo returnMe = message;
        message = null;
        return returnMe;
    }
    
    /**
     * Checks isInitialized only while a message is still held; when it is already null, the call
     * falls through so that buildPartial throws IllegalStateException instead.
     */
    public LordInfo build() {
        if (message != null) { if (!isInitialized()) { throw newUninitializedMessageException(message); }}
                    return buildPartial();
    }
	
}
