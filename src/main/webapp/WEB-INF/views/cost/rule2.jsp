<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>服务费用规则</title></head>
<body>
<h1>服务费用规则</h1>
<table border="1">
<tr><th>规则</th><th>顺序</th></tr>
<c:forEach items="${result}" var="r">
	<tr><td><c:out value="${r.ruleCode}"/></td><td><c:out value="${r.sort}"/></td></tr>
</c:forEach>
</table>
<p><a href="${mvc}/page/doSearchServiceCostRule.do">规则 (JSON)</a></p>
<%-- sortList: ruleCode#sort pairs, comma separated, e.g. S001#2,S002#1 --%>
<form method="post" action="${mvc}/page/toRuleCostUpdatePage.do">
	<p>排序 sortList: <input type="text" name="sortList" size="80"/> <button type="submit">保存顺序</button></p>
</form>
<form method="post" action="${mvc}/page/toServiceCostStartPage.do">
	<p>启用 ruleCode: <input type="text" name="ruleCode"/> <button type="submit">启用</button></p>
</form>
<form method="post" action="${mvc}/page/toServiceCostClosePage.do">
	<p>停用 ruleCode: <input type="text" name="ruleCode"/> <button type="submit">停用</button></p>
</form>
</body>
</html>
