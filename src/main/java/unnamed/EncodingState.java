package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Immutable encoder state: the chain of tokens emitted so far, the current mode,
 * the length of the pending binary shift and the total bit count.
 */
public final class EncodingState {
   public static final EncodingState INITIAL = new EncodingState(EncodingToken.EMPTY, 0, 0, 0);

   public final EncodingToken node;
   public final int mode;
   public final int charCount;
   public final int charCountBits;
   public final int bitCount;

   public EncodingState(EncodingToken node, int mode, int charCount, int bitCount) {
      this.node = node;
      this.mode = mode;
      this.charCount = charCount;
      this.bitCount = bitCount;
      this.charCountBits = charCountBitsFor(charCount);
   }

   public static int charCountBitsFor(int charCount) {
      if (charCount > 62) {
         return 21;
      }
      if (charCount > 31) {
         return 20;
      }
      if (charCount > 0) {
         return 10;
      }
      return 0;
   }

   /**
    * Adds one byte to the current binary shift.
    *
    * @param c index of the byte in the input
    * @return the modified state (for chaining)
    */
   public EncodingState addCharacter(int c) {
      EncodingToken node = this.node;
      int mode = this.mode;
      int bitCount = this.bitCount;
      if (mode == 4 || mode == 2) {
         // A byte shift starts from mode 0, so modes 4 and 2 latch to it first. The table packs
         // bit length in the high 16 bits and the code in the low 16.
         int latch = ModeTables.LATCH_TABLE[mode][0];
         int latchBits = latch >> 16;
         node = node.add(latch & 0xffff, latchBits);
         bitCount += latchBits;
         mode = 0;
      }
      int charCount = this.charCount;
      // The first byte costs 18 bits (10-bit header plus 8), the 32nd also 18 (header grows 10 to
      // 20), the 63rd 9 (20 to 21), the rest 8.
      int charBits = charCount == 0 || charCount == 31 ? 18 :
            charCount == 62 ? 9 : 8;
      EncodingState nextState = new EncodingState(node, mode, charCount + 1, bitCount + charBits);
      // At 2078 pending bytes the shift is closed and the count restarts at zero.
      if (nextState.charCount == 2078) {
         nextState = nextState.truncateCharCount(c + 1);
      }
      return nextState;
   }

   /**
    * Adds a ECI value to this state.
    *
    * @param value The ECI value.
    * @return the modified state (for chaining)
    */
   public EncodingState addEci(int value) {
      // The ECI is written after a shift to mode 4 with value 0.
      EncodingToken node = shiftTo(4, 0).node;
      int bitCount;
      if (value < 0) {
         node = node.add(0, 3);
         bitCount = 3;
      } else if (value > 999999) {
         // Only 0 to 999999 fit; the digit count is written in 3 bits.
         throw new IllegalArgumentException("ECI code must be between 0 and 999999");
      } else {
         byte[] characters = Integer.toString(value).getBytes(StandardCharsets.ISO_8859_1);
         node = node.add(characters.length, 3);
         for (byte c : characters) {
            // Each ASCII digit is stored in 4 bits as its code minus '.', so '0' becomes 2; value
            // 26 writes count 2, then 4 and 8.
            node = node.add(c - '.', 4);
         }
         bitCount = 3 + 4 * characters.length;
      }
      return new EncodingState(node, mode, 0, this.bitCount + bitCount);
   }

   /**
    * Emits the pending bytes as one shift ending just before index charCount. Ten bytes with 3
    * pending gives start 7 and length 3. Bit count is unchanged because addCharacter already
    * counted them.
    */
   public EncodingState truncateCharCount(int charCount) {
      int truncate = this.charCount;
      if (truncate == 0) {
         return this;
      }
      EncodingToken node = this.node.addBinaryShift(charCount - truncate, truncate);
      return new EncodingState(node, this.mode, 0, this.bitCount);
   }

   public int getCharCount() {
      return charCount;
   }

   public int getBitCount() {
      return bitCount;
   }

   public int getMode() {
      return mode;
   }

   /**
    * True if this state is at least as good as other.
    *
    * @param other the other state
    * @return true if this state is equal or better than the other state
    */
   public boolean isBetterThan(EncodingState other) {
      // Cost of this state plus latching into the other's mode, adjusted for header bits the
      // pending shift would still need.
      int mySize = bitCount + (ModeTables.LATCH_TABLE[mode][other.mode] >> 16);

      if (charCount < other.charCount) {
         mySize += other.charCountBits - charCountBits;
      } else if (charCount > other.charCount && other.charCount > 0) {
         mySize += 10;
      }
      return mySize <= other.bitCount;
   }

   /**
    * Latches to the given mode if needed and appends a value in that mode.
    *
    * @param mode  the mode to latch to
    * @param value the value to append
    * @return the modified state
    */
   public EncodingState latchTo(int mode, int value) {
      int bitCount = this.bitCount;
      EncodingToken token = node;
      if (mode != this.mode) {
         int latch = ModeTables.LATCH_TABLE[this.mode][mode];
         int bits = latch >> 16;
         token = token.add(latch & 0xffff, bits);
         bitCount += bits;
      }
      // A value takes 4 bits in mode 2 and 5 bits in every other mode.
      int latchModeBitOffset = mode == 2 ? 4 : 5;
      token = token.add(value, latchModeBitOffset);
      return new EncodingState(token, mode, 0, bitCount + latchModeBitOffset);
   }

   /**
    * Shifts to the given mode for a single value, without latching.
    *
    * @param shift the mode to shift to
    * @param value the value to append
    * @return the modified state
    */
   public EncodingState shiftTo(int shift, int value) {
      EncodingToken tokens = node;
      int bitCount = this.bitCount;
      // The shift code width depends on the current mode; the mode itself is kept.
      int thisModeBitOffset = mode == 2 ? 4 : 5;
      tokens = tokens.add(ModeTables.SHIFT_TABLE[mode][shift], thisModeBitOffset);
      int shiftModeBitOffset = 5; // All shifts are 5 bits.
      tokens = tokens.add(value, shiftModeBitOffset);
      return new EncodingState(tokens, mode, 0, bitCount + thisModeBitOffset + shiftModeBitOffset);
   }

   /**
    * Builds the bits for the given input by replaying the tokens in order.
    */
   public BitBuffer buildBits(byte[] text) {
      // Trace the tokens backwards, pushing onto a stack. Then pop them off to build the bit vector.
      List<EncodingToken> tokens = new ArrayList<>();
      // Closing the pending shift first keeps the last bytes from being dropped; text must be the
      // full input the byte indexes refer to.
      for (EncodingToken token = truncateCharCount(text.length).node; token != null; token = token.getPrevious()) {
         tokens.add(token);
      }
      BitBuffer bits = new BitBuffer();
      for (int i = tokens.size() - 1; i >= 0; i--) {
         tokens.get(i).appendTo(bits, text);
      }
      return bits;
   }

   @Override
   public String toString() {
      return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[mode], bitCount, charCount);
   }
}
