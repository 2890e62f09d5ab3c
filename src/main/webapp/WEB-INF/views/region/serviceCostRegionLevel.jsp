<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>城市等级</title></head>
<body>
<h1>城市等级</h1>
<%-- /page/doAreaList.do answers JSON {isOk, msg, result: {list, totalCount, ...}}, 10 cities a page, in the
     frame below; the list reads the level as salesModel, the export as cityLevel --%>
<form method="post" action="${mvc}/page/doAreaList.do" target="answer">
	<p>省份: <input type="text" name="provinceName"/> 城市: <input type="text" name="cityName"/>
		城市等级: <input type="text" name="salesModel"/></p>
	<p>页码: <input type="text" name="cur_page" value="1"/> <input type="hidden" name="page_size" value="10"/>
		<button type="submit">查询</button></p>
</form>
<iframe name="answer" title="查询结果" width="100%" height="300"></iframe>

<h2>修改城市等级/别名</h2>
<form method="get" action="${mvc}/page/toAreaLevelMod.do">
	<p>城市编号: <input type="text" name="id"/> <button type="submit">修改</button></p>
</form>

<h2>导出 / 导入</h2>
<%-- the export's five columns (编号, 省份, 城市, 别名, 等级) are what the import reads back --%>
<form method="post" action="${mvc}/page/downloadCommon.do">
	<p>省份: <input type="text" name="provinceName"/> 城市: <input type="text" name="cityName"/>
		城市等级: <input type="text" name="cityLevel"/> <button type="submit">导出Excel</button></p>
</form>
<p><a href="${mvc}/page/importCommonLib.do">导入Excel</a></p>

<h2>按钮权限 (DATA_BTN)</h2>
<ul>
<c:forEach items="${DATA_BTN}" var="b">
	<li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li>
</c:forEach>
</ul>
</body>
</html>
