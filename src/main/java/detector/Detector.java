/*
 * Geometry helpers over a binary image. They measure the distance between points, keep per-point
 * tallies, sample a perspective-corrected grid from four corners, and count black/white
 * transitions along a line. The constructor prepares a white-rectangle finder for the image, and
 * transition pairs can be sorted by their counts.
 */
package detector;

import com.google.android.gms.common.internal.MathUtils;
import com.google.zxing.NotFoundException;

import common.BitMatrix;
import common.GridSampler;
import common.PerspectiveTransform;
import rectangle.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

import viewmodel.CategoryDetailViewModel;

public final class Detector {

  public final BitMatrix image;
  public final WhiteRectangleDetector alignmentFinder;

  public Detector(BitMatrix image) throws NotFoundException {
    this.image = image;
    alignmentFinder = new WhiteRectangleDetector(image, 10, image.width / 2, image.height / 2);
  }

  public static int distance(CategoryDetailViewModel a, CategoryDetailViewModel b) {
    return MathUtils.round(MathUtils.distance(a.x, a.y, b.x, b.y));
  }

  public static void increment(Map<CategoryDetailViewModel,Integer> table, CategoryDetailViewModel key) {
    Integer value = table.get(key);
    // A missing key starts at 1, so three calls on the same key leave 3.
    table.put(key, value == null ? 1 : value + 1);
  }

  public static BitMatrix sampleGrid(BitMatrix image,
      CategoryDetailViewModel topLeft,
      CategoryDetailViewModel bottomLeft,
      CategoryDetailViewModel bottomRight,
      CategoryDetailViewModel topRight,
      int dimensionX,
      int dimensionY) throws NotFoundException {
    GridSampler sampler = GridSampler.instance;
    // Maps the output cell centres (offset by 0.5) onto the four corners, so cell (0,0) samples
    // near topLeft. The corners are passed as topLeft, topRight, bottomRight, bottomLeft, which is
    // not the parameter order.
    return sampler.sampleGrid(
        image,
        dimensionX,
        dimensionY,
        PerspectiveTransform.quadrilateralToQuadrilateral(0.5F, 0.5F,
                            dimensionX - 0.5F, 0.5F,
                            dimensionX - 0.5F, dimensionY - 0.5F,
                            0.5F, dimensionY - 0.5F,
                            topLeft.x, topLeft.y,
                            topRight.x, topRight.y,
                            bottomRight.x, bottomRight.y,
                            bottomLeft.x, bottomLeft.y));
  }

  public boolean isInImage(CategoryDetailViewModel point) {
    return point.x >= 0 && point.x < image.width
        && point.y > 0 && point.y < image.height;
  }

  /**
   * Counts the black/white transitions along the line between two points (Bresenham walk).
   */
  public TransitionPair transitionsBetween(CategoryDetailViewModel from, CategoryDetailViewModel to) {
    int fromX = (int) from.x;
    int fromY = (int) from.y;
    int toX = (int) to.x;
    int toY = (int) to.y;
    // For steep lines, x and y are swapped so the walk steps one pixel at a time along the longer
    // axis; each pixel read swaps them back.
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
    // From (0,0) to (4,2): dx=4, dy=2, so the error starts at -2 and takes the values 0, 2→-2, 0,
    // 2→-2, visiting (0,0), (1,0), (2,1) and (3,1).
    int error = -dx / 2;
    int ystep = fromY < toY ? 1 : -1;
    int xstep = fromX < toX ? 1 : -1;
    int transitions = 0;
    // The start pixel sets the initial colour, so it never counts as a transition. The end pixel
    // is not read, because the loop stops when x reaches toX.
    boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
    for (int x = fromX, y = fromY; x != toX; x += xstep) {

      boolean isBlack = image.get(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack) {
        transitions++;
        inBlack = isBlack;
      }

      error += dy;
      if (error > 0) {
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }
    return new TransitionPair(from, to, transitions);
  }

  public static final class TransitionPair {
    public final CategoryDetailViewModel from;
    public final CategoryDetailViewModel to;
    public final int transitions;

    public TransitionPair(CategoryDetailViewModel from, CategoryDetailViewModel to, int transitions) {
      this.from = from;
      this.to = to;
      this.transitions = transitions;
    }

    @Override
    public String toString() {
      return from + "/" + to + '/' + transitions;
    }
  }

  public static final class TransitionCountComparator implements Serializable, Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        TransitionPair tp1 = (TransitionPair) o1;
        TransitionPair tp2 = (TransitionPair) o2;
        // Sorts ascending by transition count, with the fewest first.
        return tp1.transitions - tp2.transitions;
    }
  }
}
