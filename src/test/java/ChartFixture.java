import com.zenvemex.orbet.nodes.COrgNode;
import com.zenvemex.orbet.orgchart.COrgChart;

import org.junit.After;
import org.junit.Before;

/**
 * NodeTest's window with a new default chart: a root, left and right under it, three under each.
 */
public abstract class ChartFixture
{
	NodeTest frame;
	COrgChart chart;
	COrgNode root, left, right;

	@Before
	public void newChart()
	{
		frame = ProgramsTest.nodeTest();
		Ui.choose(frame, "File", "New");
		chart = frame.oc;
		root = Ui.edt(chart::getRootNode);
		left = Ui.sub(root, 0);
		right = Ui.sub(root, 1);
	}

	@After
	public void closeWindows()
	{
		Ui.closeAll();
	}
}
