import java.io.Serializable;
import java.util.regex.Pattern;

import org.apache.spark.api.java.JavaPairRDD;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.Function;
import org.apache.spark.api.java.function.Function2;
import org.apache.spark.api.java.function.PairFunction;

import scala.Tuple2;

public final class votercount {
	
    /**
     * Static, so the lambdas do not capture it; each JVM compiles its own copy once.
     */
    private static final Pattern COMMA = Pattern.compile(",");

    public static void main(String[] args) throws Exception {
    	//Pre checks for the number of arguments
      if (args.length < 2) {
        System.err.println("Usage: JavaWordCount <input> <output>");
        // Exits before any Spark context exists, so nothing needs stopping.
        System.exit(1);
      }

      //initiate spark context
      JavaSparkContext ctx = new JavaSparkContext();
      //Read in the text file located in parameter 0 of the args
      JavaRDD<String> lines = ctx.textFile(args[0]);
      
      
      //Skip lines containing "Code" (the header line)
      JavaPairRDD<String, Integer> ones = lines.filter((Function<String, Boolean> & Serializable) s -> !s.contains("Code"))
    		  //Split the lines by commas, take the elements at index 0 and 3
    	      //Parse the element at index 3 as an integer
    		  //Create the key/value pair as (element 0, element 3)
    		  .mapToPair((PairFunction<String, String, Integer> & Serializable) s -> {
    		      // split drops trailing empty fields, so a row like "a,b,c," yields three
    		      // elements and index 3 throws.
    		      String[] elements = COMMA.split(s);
    		      // A blank or non-numeric fourth field throws NumberFormatException and fails the
    		      // whole job.
    		      int v = Integer.parseInt(elements[3]);
    		      return new Tuple2<>(elements[0],v);
    		    });
     
      //Sum the values of all pairs sharing the same key
      JavaPairRDD<String, Integer> counts = ones.reduceByKey((Function2<Integer, Integer, Integer> & Serializable)(i1, i2) -> i1 + i2);

      //Lastly, to save the results, we combine all the outputs into a single partition
      //SortByKey sorts the results by key.
      counts.coalesce(1).sortByKey().saveAsTextFile(args[1]);
      ctx.stop();
    }
  }
