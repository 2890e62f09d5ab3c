<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改城市等级</title></head>
<body>
<h1>修改城市等级</h1>
<%-- /page/toAreaLevelMod.do shows this page when no numeric city code was given --%>
<p>请输入城市编号(数字)</p>
<form method="get" action="${mvc}/page/toAreaLevelMod.do">
	<p>城市编号: <input type="text" name="id"/> <button type="submit">修改</button></p>
</form>
<p><a href="${mvc}/page/toServiceCostRegionLevel.do">返回列表</a></p>
</body>
</html>
