/*
 * Runs votercount end to end on a temporary CSV and checks the single text file it writes.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class votercountTest {
    @Test
    public void sumsColumnThreePerKeySortedInOnePart() throws Exception {
        Path dir = Files.createTempDirectory("votercount");
        Path input = dir.resolve("votes.csv");
        Files.writeString(input, "Code,Name,Ward,Votes\nB02,x,y,5\nA01,x,y,10\nA01,x,y,7\n");
        // One local worker thread; the assertion reads only part-00000.
        System.setProperty("spark.master", "local[1]");
        System.setProperty("spark.app.name", "votercount");
        votercount.main(new String[] {input.toString(), dir.resolve("out").toString()});
        // A01 sums 10 and 7 to 17 and sorts before B02, and the output has no header line.
        assertEquals("(A01,17)\n(B02,5)\n", Files.readString(dir.resolve("out/part-00000")));
    }
}
