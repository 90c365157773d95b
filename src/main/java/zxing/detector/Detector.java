/*
 * Locates a Data Matrix symbol's four corners and samples its module grid. It takes four candidate
 * points from FinderPatternFinder, counts black/white transitions along four edges, and treats the
 * two edges with the fewest transitions as the solid L-shaped sides. The point they share becomes
 * bottomLeft, and the candidate on neither side becomes topRight. Transition counts on the other
 * two sides estimate the module dimensions and choose a square or rectangular path. Each path may
 * refine topRight with an extrapolated guess, then the region is resampled into a BitMatrix2
 * through GridSampler.
 */
package zxing.detector;

import com.dcloud.zxing2.NotFoundException;
import com.dcloud.zxing2.ResultPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import barcodecommon.BitMatrix2;
import barcodecommon.DetectorResult;
import barcodecommon.GridSampler;
import barcodedetector.FinderPatternFinder;
import barcodedetector.MathUtils;

/**
 * <p>Encapsulates logic that can detect a Data Matrix Code in an image, even if the Data Matrix Code
 * is rotated or skewed.</p>
 */
public final class Detector {

  /**
   * Built in the constructor from the same image; its detect supplies the four candidate corners.
   */
  public final FinderPatternFinder finder;
  /**
   * Source pixels for transition counting, bounds checks in isInImage, and grid sampling.
   */
  public final BitMatrix2 image;

  public Detector(BitMatrix2 image) throws NotFoundException {
    this.image = image;
    this.finder = new FinderPatternFinder(image);
  }

  /**
   * <p>Detects a Data Matrix Code in an image.</p>
   *
   * @return {@link DetectorResult} encapsulating results of detecting a Data Matrix Code
   * @throws NotFoundException if no Data Matrix Code can be found
   */
  public DetectorResult detect() throws NotFoundException {

    // Get the 4 corners
    ResultPoint[] cornerPoints = finder.detect();

    ResultPoint pointA = cornerPoints[0];
    ResultPoint pointB = cornerPoints[1];
    ResultPoint pointC = cornerPoints[2];
    ResultPoint pointD = cornerPoints[3];

    // Allocate 4 transition pairs:
    List<TransitionPair> transitions = new ArrayList<TransitionPair>(4);
    // These four edges pair A with B and C, and B and C with D, so A–D and B–C are taken as
    // diagonals.
    transitions.add(countTransitionsBetween(pointA, pointB));
    transitions.add(countTransitionsBetween(pointA, pointC));
    transitions.add(countTransitionsBetween(pointB, pointD));
    transitions.add(countTransitionsBetween(pointC, pointD));

    // Sort by number of transitions; the first two are the sides with the fewest transitions
    Collections.sort(transitions, new TransitionComparator());

    // Collections.sort is stable, so when counts tie, the edge added earlier ranks first.
    TransitionPair[] firstTwo = new TransitionPair[2];
    firstTwo[0] = transitions.get(0);
    firstTwo[1] = transitions.get(1);
    
    // Figure out which point is their intersection by tallying up the number of times we see the
    // endpoints in the four endpoints. One will show up twice.
    Map<ResultPoint,Integer> pointCount = new HashMap<ResultPoint,Integer>();
    // When the two edges meet, the map holds three keys, one counted twice; key matching relies on
    // ResultPoint's equals and hashCode.
    incrementCount(pointCount, firstTwo[0].getFrom());
    incrementCount(pointCount, firstTwo[0].getTo());
    incrementCount(pointCount, firstTwo[1].getFrom());
    incrementCount(pointCount, firstTwo[1].getTo());
    
    ResultPoint pointEnd = null;
    ResultPoint pointMid = null;
    ResultPoint pointOtherEnd = null;
    // HashMap order is unspecified, so which single-count point is pointEnd and which is
    // pointOtherEnd is arbitrary; orderBestPatterns fixes the orientation after.
    for (Map.Entry<ResultPoint,Integer> entry : pointCount.entrySet()) {
      ResultPoint point = entry.getKey();
      if (entry.getValue() == 2) {
        pointMid = point; // shared by both sides
      } else if (pointEnd == null) {
        pointEnd = point;
      } else {
        pointOtherEnd = point;
      }
    }

    // This fires when the two edges share no point, such as A–B with C–D: all four keys count 1,
    // so pointMid stays null.
    if (pointEnd == null || pointMid == null || pointOtherEnd == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint[] corners = {pointEnd, pointMid, pointOtherEnd};
    // orderBestPatterns puts the right-angle point, the one shared by both sides, in the middle
    // slot; that point is used as bottomLeft.
    ResultPoint.orderBestPatterns(corners);
    ResultPoint bottomRight = corners[0];
    ResultPoint bottomLeft = corners[1];
    ResultPoint topLeft = corners[2];

    // The fourth corner is a detected point that lies on neither of the two sides
    ResultPoint topRight = pointA;
    // If A is not among the three L points, it is the fourth corner; otherwise B, C and D are
    // checked in turn.
    if (pointCount.containsKey(pointA)) {
      if (!pointCount.containsKey(pointB)) {
        topRight = pointB;
      } else if (!pointCount.containsKey(pointC)) {
        topRight = pointC;
      } else {
        topRight = pointD;
      }
    }
    
    // First estimates from the raw counts along the two non-solid sides, before any correction of
    // topRight.
    int dimensionTop = countTransitionsBetween(topLeft, topRight).getTransitions();
    int dimensionRight = countTransitionsBetween(bottomRight, topRight).getTransitions();
    
    // Example: 17 transitions rounds up to 18, then adding 2 gives a dimension of 20.
    if ((dimensionTop & 0x01) == 1) {
      // it can't be odd, so, round... up?
      dimensionTop++;
    }
    dimensionTop += 2;
    
    if ((dimensionRight & 0x01) == 1) {
      // it can't be odd, so, round... up?
      dimensionRight++;
    }
    dimensionRight += 2;

    // Square test example: dimensions 20 and 12 give 80 < 84 and 48 < 140, so square; 24 and 12
    // give 96 < 84, which is false, so rectangular.
    BitMatrix2 bits;
    ResultPoint correctedTopRight;

    // The symbol is treated as square unless one side is at least 7/4 times the other
    if (4 * dimensionTop < 7 * dimensionRight && 4 * dimensionRight < 7 * dimensionTop) {
        // The matrix is square

        correctedTopRight =
            estimateCornerForSquare(bottomLeft, bottomRight, topLeft, topRight, Math.min(dimensionRight, dimensionTop));
        // A null result means neither extrapolated candidate lay inside the image, so the detected
        // corner is kept.
        if (correctedTopRight != null) {
          topRight = correctedTopRight;
        }

        // Example: a larger count of 17 becomes 18 and stays even; 18 becomes 19, then 20.
        int dimension = Math.max(countTransitionsBetween(topLeft, topRight).getTransitions(),
                                 countTransitionsBetween(bottomRight, topRight).getTransitions());
        dimension++;
        if ((dimension & 0x01) == 1) {
          dimension++;
        }
        bits = sampleBitMatrix(image, topLeft, bottomLeft, bottomRight, topRight, dimension, dimension);

    } else {
        // The matrix is rectangular

        correctedTopRight =
            estimateCornerByTransitions(bottomLeft, bottomRight, topLeft, topRight, dimensionTop, dimensionRight);
        if (correctedTopRight != null) {
          topRight = correctedTopRight;
        }

        // Recounted along the corrected sides, with odd counts rounded up to even but without the
        // +2 used in the first estimate.
        dimensionTop = countTransitionsBetween(topLeft, topRight).getTransitions();
        dimensionRight = countTransitionsBetween(bottomRight, topRight).getTransitions();

        if ((dimensionTop & 0x01) == 1) {
          // it can't be odd, so, round... up?
          dimensionTop++;
        }

        if ((dimensionRight & 0x01) == 1) {
          // it can't be odd, so, round... up?
          dimensionRight++;
        }
        bits = sampleBitMatrix(image, topLeft, bottomLeft, bottomRight, topRight, dimensionTop, dimensionRight);
    }

    // Corners are returned clockwise from topLeft, matching the order given to sampleBitMatrix.
    return new DetectorResult(bits, new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight});
  }



    /**
     * A point not yet in the map starts at 1; otherwise its count goes up by one.
     */
    public static void incrementCount(Map<ResultPoint, Integer> pointCount, ResultPoint point) {
      Integer count = pointCount.get(point);
      pointCount.put(point, count == null ? 1 : count + 1);
    }

    public static BitMatrix2 sampleBitMatrix(BitMatrix2 image2,
                                             ResultPoint pointA,
                                             ResultPoint pointB,
                                             ResultPoint pointC,
                                             ResultPoint pointD,
                                             int dimensionTop,
                                             int dimensionRight) throws NotFoundException {
      // Module centres at half-unit offsets are mapped so that pointA goes to (0.5, 0.5), pointD
      // to the top-right cell, pointC to the bottom-right and pointB to the bottom-left; the
      // second dimension is the row count.
      return GridSampler.getInstance().sampleGrid(image2,
          dimensionTop,
          dimensionRight,
          0.5f,
          0.5f,
          dimensionTop - 0.5f,
          0.5f,
          dimensionTop - 0.5f,
          dimensionRight - 0.5f,
          0.5f,
          dimensionRight - 0.5f,
          pointA.getX(),
          pointA.getY(),
          pointD.getX(),
          pointD.getY(),
          pointC.getX(),
          pointC.getY(),
          pointB.getX(),
          pointB.getY());
    }

    public static int modulesBetween(ResultPoint from, ResultPoint to) {
        // This is the rounded pixel distance, so the float callers work with whole-pixel lengths.
        return MathUtils.round(ResultPoint.distance(from, to));
    }

    /**
     * Estimates the fourth corner of a square symbol from the other three corners and one dimension.
     */
    public final ResultPoint estimateCornerForSquare(ResultPoint pointA, ResultPoint pointB, ResultPoint pointC, ResultPoint pointD,
                                                     int dimension) {
        // The first candidate extends pointD past itself along the C→D direction by
        // distance(A,B)/dimension pixels, which is one module's width given the edge length and
        // module count.
        float ab = modulesBetween(pointA, pointB);
        float dim = dimension;
        float dimensionCoveredTopLeft = ab / dim;
        int cd = modulesBetween(pointC, pointD);
        float deltaX = pointD.getX() - pointC.getX();
        float deltaY = pointD.getY() - pointC.getY();
        float slope = deltaY / cd;
        float topLeftDeltaX = deltaX / cd * dimensionCoveredTopLeft;
        float topLeftX = pointD.getX() + topLeftDeltaX;
        float topLeftY = pointD.getY() + dimensionCoveredTopLeft * slope;
        ResultPoint topLeft = new ResultPoint(topLeftX, topLeftY);


        // The second candidate extends pointD along the B→D direction by distance(A,C)/dimension
        // pixels.
        float dimensionCoveredBottomLeft = modulesBetween(pointA, pointC) / dim;
        int bd = modulesBetween(pointB, pointD);
        float deltaXbd = pointD.getX() - pointB.getX();
        float deltaYbd = pointD.getY() - pointB.getY();
        float slopeBd = deltaYbd / bd;
        float bottomLeftDeltaX = deltaXbd / bd * dimensionCoveredBottomLeft;
        float bottomLeftX = pointD.getX() + bottomLeftDeltaX;
        float bottomLeftY = pointD.getY() + dimensionCoveredBottomLeft * slopeBd;
        ResultPoint bottomLeft = new ResultPoint(bottomLeftX, bottomLeftY);

        // A candidate outside the image is never returned; if both fall outside, the result is
        // null.
        if(!isInImage(topLeft)) {
            if(isInImage(bottomLeft)) {
                return bottomLeft;
            }
            return null;
        }
        if(!isInImage(bottomLeft)) {
            return topLeft;
        }
        // The candidate whose transition counts to pointC and to pointB differ least is preferred,
        // as the sides of a square should match; on a tie, topLeft wins.
        int differenceTopLeft = Math.abs(countTransitionsBetween(pointC, topLeft).getTransitions()
                - countTransitionsBetween(pointB, topLeft).getTransitions());
        int differenceBottomLeft = Math.abs(countTransitionsBetween(pointC, bottomLeft).getTransitions()
                - countTransitionsBetween(pointB, bottomLeft).getTransitions());

        return (differenceTopLeft > differenceBottomLeft) ? bottomLeft : topLeft;
    }

    public final ResultPoint estimateCornerByTransitions(ResultPoint pointA, ResultPoint pointB, ResultPoint pointC, ResultPoint pointD,
                                                         int dimTopTransiton, int dimRightTransiton){
        // The same two extrapolations as the square case, except each edge is divided by its own
        // dimension, dimTopTransiton or dimRightTransiton.
        float ab = modulesBetween(pointA, pointB);
        float dimensionCoveredTopLeft = ab / dimTopTransiton;
        int ad = modulesBetween(pointC,pointD);
        float deltaX = pointD.getX() - pointC.getX();
        float deltaY = pointD.getY() - pointC.getY();
        float slope = deltaY / ad;
        float topLeftDeltaX = deltaX / ad * dimensionCoveredTopLeft;
        float topLeftX = pointD.getX() + topLeftDeltaX;
        float topLeftY = pointD.getY() + dimensionCoveredTopLeft * slope;
        ResultPoint topLeft = new ResultPoint(topLeftX, topLeftY);


        float br = modulesBetween(pointA, pointC);
        float dimensionCoveredBottomLeft = br / dimRightTransiton;
        int bdBtoD = modulesBetween(pointB, pointD);
        float deltaXbdBtoD = pointD.getX() - pointB.getX();
        float deltaYbdBtoD = pointD.getY() - pointB.getY();
        float slopeYbdBtoD = deltaYbdBtoD / bdBtoD;
        float bottomLeftDeltaX = deltaXbdBtoD / bdBtoD * dimensionCoveredBottomLeft;
        float bottomLeftX = pointD.getX() + bottomLeftDeltaX;
        float bottomLeftY = pointD.getY() + dimensionCoveredBottomLeft * slopeYbdBtoD;
        ResultPoint bottomLeft = new ResultPoint(bottomLeftX, bottomLeftY);

        if(!isInImage(topLeft)) {
            if(isInImage(bottomLeft)) {
                return bottomLeft;
            }
            return null;
        }
        if(!isInImage(bottomLeft)) {
            return topLeft;
        }
        // Each candidate is scored by how far its transition counts from pointC and pointB differ
        // from the expected top and right dimensions, summed as absolute values.
        int topLeftTransition1 = countTransitionsBetween(pointC, topLeft).getTransitions();
        int bottomLeftTransition1 = countTransitionsBetween(pointB, topLeft).getTransitions();
        int dimTopTopLeft = dimTopTransiton - topLeftTransition1;
        int dimRightTopLeft = dimRightTransiton - bottomLeftTransition1;
        int distanceDiffTopLeft = Math.abs(dimTopTopLeft) + Math.abs(dimRightTopLeft);

        int topLeftTransition2 = countTransitionsBetween(pointC, bottomLeft).getTransitions();
        int bottomLeftTransition2 = countTransitionsBetween(pointB, bottomLeft).getTransitions();
        int dimTopBottomLeft = dimTopTransiton - topLeftTransition2;
        int dimRightBottomLeft = dimRightTransiton - bottomLeftTransition2;
        int distanceDiffBottomLeft = Math.abs(dimTopBottomLeft) + Math.abs(dimRightBottomLeft);

        // Lower score wins, and a tie goes to topLeft.
        return (distanceDiffTopLeft <= distanceDiffBottomLeft) ? topLeft : bottomLeft;
    }




  /**
   * Bounds test used to discard extrapolated corner candidates that leave the image.
   */
  public final boolean isInImage(ResultPoint point){
      return point.getX() >= 0 && point.getX() < image.getWidth() && point.getY() > 0 && point.getY() < image.getHeight();
  }

  /**
   * Counts the number of black/white transitions between two points, using something like Bresenham's algorithm.
   */
  public final TransitionPair countTransitionsBetween(ResultPoint from, ResultPoint to) {
    // Coordinates are truncated to whole pixels before walking the line.
    int fromX = (int) from.getX();
    int fromY = (int) from.getY();
    int toX = (int) to.getX();
    int toY = (int) to.getY();
    // For steep lines, x and y are swapped so the loop always steps along the longer axis, one
    // pixel per iteration.
    boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
    if (steep) {
      int temp = fromX;
      fromX = fromY;
      fromY = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }

    int dx = Math.abs(toX - fromX);
    int dy = Math.abs(toY - fromY);
    // The Bresenham error term starts at -dx/2, so y steps near the midpoint of each run of dy.
    int error = -dx / 2;
    int xstep = fromX < toX ? 1 : -1;
    int ystep = fromY < toY ? 1 : -1;

    int transitions = 0;
    // The start pixel's colour is the baseline, so a line that begins on black and stays black
    // counts 0.
    boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
    // The loop stops when x reaches toX, so the end pixel itself is never sampled.
    for (int x = fromX, y = fromY; x != toX; x += xstep) {
      boolean isBlack = image.get(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack) {
        transitions++;
        inBlack = isBlack;
      }

      error += dy;
      if (error > 0) {
        // This guards against stepping y beyond the end row.
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    return new TransitionPair(from, to, transitions);
  }

  /**
   * A pair of points, with the number of black/white transitions between them.
   */
  public static final class TransitionPair {
    /**
     * The endpoints are kept so detect can find which corner two edges share.
     */
    public final ResultPoint from;
    public final ResultPoint to;
    public final int transitions;

    public ResultPoint getFrom() {
      return from;
    }

    public ResultPoint getTo() {
      return to;
    }

    public int getTransitions() {
      return transitions;
    }

    @Override
    public String toString() {
      return from + "/" + to + '/' + transitions;
    }

    public TransitionPair(ResultPoint from, ResultPoint to, int transitions) {
      this.from = from;
      this.to = to;
      this.transitions = transitions;
    }
  }

  /**
   * Orders by {@link TransitionPair#getTransitions()}, ascending.
   */
  public static final class TransitionComparator implements Comparator<TransitionPair>, Serializable {
    @Override
    public int compare(TransitionPair o1, TransitionPair o2) {
      // Counts are never negative, so the difference has the correct sign.
      return o1.getTransitions() - o2.getTransitions();
    }
  }

}
