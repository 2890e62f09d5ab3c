<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>结算机构</title></head>
<body>
<h1>结算机构</h1>
<%-- /page/doSettleOrgList.do answers JSON {isOk, msg, result: {list, totalCount, ...}}, 10 rows a page, in the
     frame below --%>
<form method="post" action="${mvc}/page/doSettleOrgList.do" target="answer">
	<p>机构编码: <input type="text" name="orgCode"/> 机构名称: <input type="text" name="orgName"/></p>
	<p>页码: <input type="text" name="cur_page" value="1"/> <input type="hidden" name="page_size" value="10"/>
		<button type="submit">查询</button></p>
</form>
<iframe name="answer" title="查询结果" width="100%" height="300"></iframe>

<h2>修改机构名称</h2>
<form method="get" action="${mvc}/page/editSettleOrg.do">
	<p>机构编码: <input type="text" name="id"/> <button type="submit">修改</button></p>
</form>

<h2>导出 / 导入</h2>
<%-- the export's columns (区域, 编码, 名称, 税号, 地址电话, 银行账号) are what the import reads back --%>
<form method="post" action="${mvc}/page/downloadSettleOrg.do">
	<p>机构编码: <input type="text" name="orgCode"/> 机构名称: <input type="text" name="orgName"/>
		<button type="submit">导出Excel</button></p>
</form>
<p><a href="${mvc}/page/importSettleOrg.do">导入Excel</a></p>

<h2>按钮权限 (DATA_BTN)</h2>
<ul>
<c:forEach items="${DATA_BTN}" var="b">
	<li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li>
</c:forEach>
</ul>
</body>
</html>
